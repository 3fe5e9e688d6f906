/*
 * A raw-typed ArrayList subclass that adds no members or behavior.
 */
package app.trade;

import java.util.ArrayList;

public final class ItemList extends ArrayList {

}
