// Stand-in for the marketing SDK's customer ids (com.dorsalin.sdk, served by no registry): holds the ids as given.
package com.dorsalin.sdk.models

class CustomerIds(val customerIds: HashMap<String, String?>)
