// Stand-in for Firebase In-App Messaging's CampaignImpressionList (com.google.firebase:firebase-inappmessaging,
// which no registry serves here): the impressions already seen, the one member that the glue
// androidx/room/RoomFunction.java calls.
package com.google.internal.firebase.inappmessaging.v1.sdkserving

class CampaignImpressionList(val alreadySeenCampaignsList: List<CampaignImpression>)
