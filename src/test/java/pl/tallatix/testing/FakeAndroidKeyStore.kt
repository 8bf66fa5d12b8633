/*
 * Registers, at top priority, a JCA provider named AndroidKeyStore whose KeyStore service and AES
 * KeyGenerator service share one in-memory map from alias to secret key, so a key the generator
 * makes is found by the store under the alias read from its spec. install must run before the code
 * under test asks for the keystore. Each call builds a new map and replaces the provider, so no
 * key survives from one install to the next. The store holds secret keys only, has no
 * certificates, and its load and store do nothing.
 */
package pl.tallatix.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Robolectric has no "AndroidKeyStore". This JCA provider stands in for it in tests: a KeyStore
 * of that name held in memory, and an "AES" KeyGenerator that puts a software key under the
 * KeyGenParameterSpec's alias. That is what MasterKeys and Tink's Android keystore client use.
 */
object FakeAndroidKeyStore {
    /**
     * Used both as the provider's name and as the KeyStore type, so a request for a KeyStore of
     * this type resolves to this provider.
     */
    private const val NAME = "AndroidKeyStore"

    /** Installs a fresh, empty store (replacing one a previous test installed). */
    fun install() {
        // Captured by both services below, so every Store and Generator created from this provider
        // reads and writes the same map.
        val keys = mutableMapOf<String, SecretKey>()
        // A provider whose name is already installed is not added again by insertProviderAt, so
        // the old one is removed first.
        Security.removeProvider(NAME)
        // Position 1 puts this provider ahead of all others, so an AES KeyGenerator asked for
        // without a provider name also comes from here.
        Security.insertProviderAt(object : Provider(NAME, "1.0", "in-memory AndroidKeyStore for tests") {
            init {
                // newInstance is overridden because Store has no no-argument constructor; the
                // class name given here is only the service's declared class, and each new
                // instance wraps the shared map.
                putService(object : Service(this, "KeyStore", NAME, Store::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Store(keys)
                })
                putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Generator(keys)
                })
            }
        }, 1)
    }

    private class Store(private val keys: MutableMap<String, SecretKey>) : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The date is the moment of the call, not when the key was stored; an unknown alias gives
         * null.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys can be kept; any other Key fails this cast with a
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * toList copies the aliases, so the enumeration is not affected by keys added or deleted
         * later.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * KeyStore.load must succeed before the store can be used, and there is nothing to read,
         * so the stream and password are ignored.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    private class Generator(private val keys: MutableMap<String, SecretKey>) : KeyGeneratorSpi() {
        private var alias = ""
        private var bits = 256

        // The spec is an android.security.keystore.KeyGenParameterSpec, read by reflection so the
        // generator works whichever class loader the test's Android classes come from.
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // A size that is zero or negative falls back to 256 bits.
            bits = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
        }
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            // keysize is in bits: 128 gives a 16-byte key when the key is generated.
            bits = keysize
        }
        /**
         * bits / 8 random bytes, e.g. 256 bits gives 32; the new key replaces any key already
         * stored under the same alias.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }
}
