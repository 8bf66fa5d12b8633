// Stand-in for Firebase In-App Messaging's CampaignImpression (com.google.firebase:firebase-inappmessaging,
// which no registry serves here): the campaign an impression was of, the one member that the glue
// androidx/room/RoomFunction.java calls.
package com.google.internal.firebase.inappmessaging.v1.sdkserving

class CampaignImpression(val campaignId: String)
