package pl.tallatix.data.network.di

/*
 * The names under which the generated component knows the interceptors that APIModule adds.
 */
internal typealias `APIModule$provideOkHttpClient$$inlined$_addInterceptor$1` = AuthHeadersInterceptor
internal typealias `APIModule$provideOkHttpClient$lambda$4$$inlined$_addInterceptor$1` = ServerUrlInterceptor
internal typealias `APIModule$provideOkHttpClient$$inlined$_addNetworkInterceptor$1` = JsonContentTypeNetworkInterceptor
internal typealias `APIModule$retrofit1Login$$inlined$_addInterceptor$1` = LoginAuthInterceptor
internal typealias `APIModule$affiliateRetrofit$$inlined$_addNetworkInterceptor$1` = AffiliateRetrofitNetworkInterceptor
