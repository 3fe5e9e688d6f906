// Stand-in for Android's keystore: Robolectric has no "AndroidKeyStore" JCA provider, so this one
// keeps key pairs in memory for the life of the process. Not part of the app.
package co.draralix.metawallet.host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The "AndroidKeyStore" provider: a KeyStore of that type, and KeyPairGenerators "RSA" and "EC"
 * that take a {@code KeyGenParameterSpec} and store the new pair under its alias. Keys are plain
 * software keys, so {@code Cipher.getInstance("RSA/ECB/PKCS1Padding")} takes them as they are.
 * The spec is read through its getters by reflection, so one install serves every Robolectric
 * sandbox (each loads its own copy of the Android classes). Purposes, digests, paddings and
 * certificate fields of the spec are not enforced.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** Pairs by alias, kept while the process lives. */
    static final Map<String, Stored> ENTRIES = new ConcurrentHashMap<>();

    /** Registers the provider once; call it before the app starts. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    private AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "Stand-in for Android's keystore");
        putService(new StandInService(this, "KeyStore", NAME));
        putService(new StandInService(this, "KeyPairGenerator", "RSA"));
        putService(new StandInService(this, "KeyPairGenerator", "EC"));
    }

    /** Creates the SPIs directly, so they come from this provider's class loader. */
    private static final class StandInService extends Service {
        StandInService(Provider provider, String type, String algorithm) {
            super(provider, type, algorithm, (type.equals("KeyStore") ? Store.class : Generator.class).getName(), null, null);
        }

        @Override
        public Object newInstance(Object constructorParameter) {
            if (getType().equals("KeyStore")) {
                return new Store();
            }
            return new Generator(getAlgorithm());
        }
    }

    /** A stored pair with its certificate and creation date. */
    static final class Stored {
        final PrivateKey privateKey;
        final Certificate certificate;
        final Date created = new Date();

        Stored(KeyPair pair) {
            this.privateKey = pair.getPrivate();
            this.certificate = new PublicKeyCertificate(pair.getPublic());
        }
    }

    /** The KeyStore over ENTRIES. load(null) is all the loading there is. */
    static final class Store extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the keystore stand-in is not written out");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Stored stored = ENTRIES.get(alias);
            return stored == null ? null : stored.privateKey;
        }

        /** Like Android's: a pair comes back as a PrivateKeyEntry without a password. */
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Stored stored = ENTRIES.get(alias);
            return stored == null ? null : new KeyStore.PrivateKeyEntry(stored.privateKey, new Certificate[] {stored.certificate});
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Stored stored = ENTRIES.get(alias);
            return stored == null ? null : new Certificate[] {stored.certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Stored stored = ENTRIES.get(alias);
            return stored == null ? null : stored.certificate;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Stored stored = ENTRIES.get(alias);
            return stored == null ? null : stored.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("the keystore stand-in only stores pairs its generators make");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("the keystore stand-in only stores pairs its generators make");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("the keystore stand-in only stores pairs its generators make");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Stored> entry : ENTRIES.entrySet()) {
                if (entry.getValue().certificate.equals(cert)) {
                    return entry.getKey();
                }
            }
            return null;
        }
    }

    /** RSA or EC pairs from another provider's generator, stored under the spec's alias. */
    static final class Generator extends KeyPairGeneratorSpi {
        private final String algorithm;
        private String alias;
        private AlgorithmParameterSpec params;
        private int keySize;
        private SecureRandom random;

        Generator(String algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new InvalidParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (spec == null || !spec.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
                throw new InvalidAlgorithmParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
            }
            try {
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                keySize = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                params = (AlgorithmParameterSpec) spec.getClass().getMethod("getAlgorithmParameterSpec").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
            this.random = random;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("not initialized with a KeyGenParameterSpec");
            }
            try {
                // The first provider that has it (this one is added last): under Robolectric that
                // is Conscrypt, whose EC generator works there where SunEC's does not.
                boolean rsa = algorithm.equals("RSA");
                KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
                SecureRandom source = random != null ? random : new SecureRandom();
                if (params != null) {
                    generator.initialize(params, source);
                } else if (rsa) {
                    // Android's defaults: 2048-bit RSA, EC on P-256.
                    generator.initialize(keySize > 0 ? keySize : 2048, source);
                } else if (keySize > 0) {
                    generator.initialize(keySize, source);
                } else {
                    generator.initialize(new ECGenParameterSpec("secp256r1"), source);
                }
                KeyPair pair = generator.generateKeyPair();
                ENTRIES.put(alias, new Stored(pair));
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("key pair generation failed", e);
            }
        }
    }

    /** Stands for the pair's self-signed certificate: it carries the public key and nothing else. */
    static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }

        @Override
        public byte[] getEncoded() throws CertificateEncodingException {
            throw new CertificateEncodingException("the keystore stand-in's certificate has no encoding");
        }

        @Override
        public void verify(PublicKey key) throws CertificateException {
            throw new CertificateException("the keystore stand-in's certificate is not signed");
        }

        @Override
        public void verify(PublicKey key, String sigProvider) throws CertificateException {
            throw new CertificateException("the keystore stand-in's certificate is not signed");
        }

        @Override
        public String toString() {
            return "Stand-in certificate for " + publicKey.getAlgorithm() + " public key";
        }
    }
}
