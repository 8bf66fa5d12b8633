// Stand-in for Firebase In-App Messaging's MessagesProto (com.google.firebase:firebase-inappmessaging, which
// no registry serves here): a message content knows only which kind of message it holds, the one member that
// the glue androidx/room/RoomFunction.java calls. The kinds keep the protocol's order.
package com.google.firebase.inappmessaging

class MessagesProto private constructor() {
    class Content(val messageDetailsCase: MessageDetailsCase) {
        enum class MessageDetailsCase { BANNER, MODAL, IMAGE_ONLY, CARD, MESSAGEDETAILS_NOT_SET }
    }
}
