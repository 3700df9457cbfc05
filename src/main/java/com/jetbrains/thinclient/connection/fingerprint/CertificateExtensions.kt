/*
 * Reads a certificate extension as text by unwrapping the DER octet string that holds the
 * extension's value, then reading the inner bytes as an ASN.1 string where they parse as one.
 */
package com.jetbrains.thinclient.connection.fingerprint

import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String
import java.security.cert.X509Certificate

object CertificateExtensions {
  /** The text held by the extension [oid] of [certificate]; it must be there. */
  fun extensionValue(certificate: X509Certificate, oid: String): String {
    // getExtensionValue returns null for an absent extension, so a missing one fails here with its
    // oid named.
    val wrapped = certificate.getExtensionValue(oid) ?: throw IllegalArgumentException("the certificate has no extension $oid")
    val inner = ASN1OctetString.getInstance(wrapped).octets
    val value = ASN1Primitive.fromByteArray(inner)
    // Inner bytes that parse to a non-string ASN.1 value are taken as raw UTF-8 text instead.
    return if (value is ASN1String) value.string else String(inner, Charsets.UTF_8)
  }
}
