package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.client.login.model.LoginPageData

interface ClientRepository {
    /**
     * The texts of the login screen (header and reasons to sign in).
     */
    suspend fun getLoginPage(): LoginPageData
}
