package co.draralix.metawallet.pojo;

/**
 * Envelope of a result string, a message and one pojoDEX401 payload; every field stays null until
 * its setter runs.
 */
public class DataDEX401 {

	private pojoDEX401 data;
	private String message;
	private String result;

	public pojoDEX401 getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}

	public void setData(pojoDEX401 data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(String result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// String concatenation prints any null field as the word null instead of throwing.
		return "ClassPojo [result = " + result + ", data = " + data + ", message = " + message + "]";
	}
}
