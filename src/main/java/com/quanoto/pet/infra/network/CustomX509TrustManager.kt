/*
 * Decides whether a server certificate chain is accepted. The platform's default trust manager
 * validates the chain first. Only if that passes is the first certificate's issuer name checked
 * against two expected substrings. Client chains are only logged.
 */
package com.quanoto.pet.infra.network

import com.quanoto.pet.infra.log.KLLog
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CustomX509TrustManager : X509TrustManager {
    companion object {
        const val TAG = "CustomX509TrustManager"
        const val expectedIssuerDN1 = "GlobalSign"
        const val expectedIssuerDN2 = "DigiCert"
    }

    // 系统默认的证书链校验
    private val defaultTrustManager: X509TrustManager by lazy {
        // Passing a null KeyStore makes the factory use the system's installed CA certificates,
        // and the lazy delegate builds this on the first server check.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        KLLog.d(TAG, "checkClientTrusted chain: $chain, authType: $authType")
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        KLLog.d(TAG, "checkServerTrusted chain: $chain, authType: $authType")
        if (chain == null) {
            throw CertificateException("Certificate chain is null")
        }
        defaultTrustManager.checkServerTrusted(chain, authType)

        // Index 0 is the server's own certificate, so the issuer checked here is the authority
        // that signed it directly, not the root.
        val issuerDN = chain[0].issuerDN
        KLLog.d(TAG, "checkServerTrusted chain issuerDN.name: " + issuerDN.name)

        // 验证颁发机构
        if (!issuerDN.name.contains(expectedIssuerDN1) && !issuerDN.name.contains(expectedIssuerDN2)) {
            // This is a plain substring test on the whole DN string, so the issuer passes if
            // either expected name appears anywhere in it, in any field.
            throw CertificateException("Unexpected Certificate Authority: $issuerDN")
        }

        KLLog.d(TAG, "expected issuerDN.name: " + issuerDN.name)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayListOf<X509Certificate>().toTypedArray()
    }
}
