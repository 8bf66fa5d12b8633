/*
 * Builds an EncryptedSharedPreferences over a plain private preferences file. An Android Keystore
 * master key wraps two Tink keysets, both saved in that same file: a deterministic AES256-SIV
 * keyset for entry names and an AES256-GCM keyset for values. The library's own constructor is
 * then called by reflection with both primitives.
 */
package com.garlaro.android.arch.data.local

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import javax.inject.Singleton

@Singleton
class EncryptedStorageProvider(
    private val context: Context
) {

    fun createEncryptedSharedPreferences(sharedPreferencesName: String): EncryptedSharedPreferences {
        val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
        // Creates the AES256-GCM Keystore key on the first call and returns the same alias
        // afterwards; that alias is used both in the Keystore URI below and as a constructor
        // argument.
        val keyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)
        // Tink key managers must be registered before the keysets are built and getPrimitive is
        // called below.
        DeterministicAeadConfig.register()
        AeadConfig.register()
        val applicationContext = context.applicationContext
        // Deterministic encryption turns an entry name into the same ciphertext every time, which
        // lets a stored entry be found again; values use randomized GCM instead.
        val keyParamsKeysetTemplate =
            KeyTemplates.get("AES256_SIV")
        val keyValueKeysetTemplate =
            KeyTemplates.get("AES256_GCM")

        // Get or generate the keys
        val daeadKeysetHandle = AndroidKeysetManager.Builder()
            .withKeyTemplate(keyParamsKeysetTemplate)
            .withSharedPref(
                applicationContext,
                "__androidx_security_crypto_encrypted_prefs_key_keyset__",
                sharedPreferencesName
            )
            .withMasterKeyUri("android-keystore://$keyAlias")
            .build()
            .keysetHandle
        // This keyset uses its own name, so the two keysets sit side by side in the one
        // preferences file.
        val aeadKeysetHandle = AndroidKeysetManager.Builder()
            .withKeyTemplate(keyValueKeysetTemplate)
            .withSharedPref(
                applicationContext,
                "__androidx_security_crypto_encrypted_prefs_value_keyset__",
                sharedPreferencesName
            )
            .withMasterKeyUri("android-keystore://$keyAlias")
            .build()
            .keysetHandle
        val deterministicAead =
            daeadKeysetHandle.getPrimitive(DeterministicAead::class.java)
        val aead =
            aeadKeysetHandle.getPrimitive(Aead::class.java)

        // The constructor is package-private in the library; it also takes the master key alias.
        return EncryptedSharedPreferences::class.java.declaredConstructors.single { it.parameterCount == 5 }.apply { isAccessible = true }.newInstance(
            sharedPreferencesName,
            keyAlias,
            applicationContext.getSharedPreferences(
                sharedPreferencesName,
                Context.MODE_PRIVATE
            ),
            aead,
            deterministicAead
        ) as EncryptedSharedPreferences
    }
}
