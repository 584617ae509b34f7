/*
 * Holds one constant, x509_CERT_SIZE, which is set to 2048.
 */
package welsavel.consts;

public class X509 {
    public static final int x509_CERT_SIZE = 2048;
}
