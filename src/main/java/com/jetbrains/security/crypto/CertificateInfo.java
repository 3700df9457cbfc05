// The program's own result of a valid certificate chain (a type only here: it is made through a hidden reference).
package com.jetbrains.security.crypto;

public class CertificateInfo {
}
