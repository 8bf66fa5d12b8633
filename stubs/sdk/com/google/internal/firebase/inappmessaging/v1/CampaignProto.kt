// Stand-in for Firebase In-App Messaging's CampaignProto (com.google.firebase:firebase-inappmessaging, which
// no registry serves here): a campaign's content, the one member that the glue androidx/room/RoomFunction.java
// calls.
package com.google.internal.firebase.inappmessaging.v1

import com.google.firebase.inappmessaging.MessagesProto

class CampaignProto private constructor() {
    class ThickContent(val content: MessagesProto.Content)
}
