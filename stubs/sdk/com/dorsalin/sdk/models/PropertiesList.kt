// Stand-in for the marketing SDK's event properties (com.dorsalin.sdk, served by no registry): holds the map as given.
package com.dorsalin.sdk.models

class PropertiesList(val properties: HashMap<String, Any>)
