package app.security.trust;

import checks.ResultListener;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * ดัชนีของ CA certificates ตาม Subject
 * ใช้หา Issuer ของ Certificate
 */
public final class TrustedIssuerIndex implements IssuerIndex {

    /**
     * Subject หนึ่งอาจมีหลาย certificate จึงเก็บเป็น Set
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuerCertificates;

    /**
     * สร้างดัชนีจาก [caCerts]
     *
     * @param caCerts certificates ของ Certificate Authorities (CAs)
     */
    public TrustedIssuerIndex(final X509Certificate... caCerts) {
        // A null array is rejected here. A null element would fail at getSubjectX500Principal.
        ResultListener.requireNotNull(caCerts, "caCerts");

        // Insertion order is kept in both map and sets, so findIssuer tries same-subject CAs in
        // the order they were given.
        this.issuerCertificates = new LinkedHashMap<>();

        // Add ทุก certificates โดยใช้ key เป็น Subject X500Principal
        for (X509Certificate certificate : caCerts) {
            final X500Principal subjectName = certificate.getSubjectX500Principal();

            Set<X509Certificate> certs = issuerCertificates.get(subjectName);
            if (certs == null) {
                // ถ้ายังไม่มี ให้สร้าง Set ใหม่
                certs = new LinkedHashSet<>();
                issuerCertificates.put(subjectName, certs);
            }
            // A certificate already in the set for its subject is not added again.
            certs.add(certificate);
        }
    }

    @Override
    public X509Certificate findIssuer(final X509Certificate certificate) {
        // ดูหา Issuer X500Principal ของ certificate นี้
        final X500Principal issuer = certificate.getIssuerX500Principal();

        // The certificate's issuer name must equal a CA subject exactly to find candidates.
        final Set<X509Certificate> certs = issuerCertificates.get(issuer);

        // ไม่มี certificate ของ Issuer นี้ ให้ return null
        if (certs == null) {
            return null;
        }

        // คืน certificate ตัวแรกที่ public key ใช้ตรวจลายเซ็นของ certificate ได้
        for (final X509Certificate cert : certs) {
            // Any exception from verify, not only a signature mismatch, just moves on to the next
            // candidate.
            try {
                certificate.verify(cert.getPublicKey());

                return cert;

            } catch (final Exception e) {
                // ไม่ใช่ Issuer ลองตัวถัดไป
            }
        }
        // Candidates existed, but none of their public keys verified the signature.
        return null;
    }

    @Override
    public boolean equals(final Object other) {
        // Equality depends only on the subject-to-certificates map. hashCode uses the same map, so
        // equal indexes hash alike.
        return other == this || (other instanceof TrustedIssuerIndex &&
                ResultListener.areEqual(((TrustedIssuerIndex) other).issuerCertificates, issuerCertificates));
    }

    @Override
    public int hashCode() {
        return issuerCertificates.hashCode();
    }
}
