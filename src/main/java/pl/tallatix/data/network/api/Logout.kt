package pl.tallatix.data.network.api

suspend fun logout(repository: CustomerPanelRepositoryImpl) {
    repository.panelService.logout()
    // Runs only after the server logout returns; if that throws, cached data stays.
    repository.clearCache()
}
