/*
 * Holds a list of message entries, each with sender and recipient ids, time, type, read flags,
 * subject and content, plus an optional extra block with title, nickname, head image and ids.
 * Every field defaults to null; the two uid fields are typed Any, so they accept any value type.
 */
package com.jaltalor.jinantimes.model

class NoticeResponse: BaseResponse() {
    var data:List<Data>? = null

    class Data {
        var content: String? = null
        var del_type: String? = null
        var extra: ExtraBean? = null
        var folder: String? = null
        var is_new: String? = null
        var is_sys: String? = null
        var message_time: String? = null
        var messageid: String? = null
        var msgtype: String? = null
        var replyid: String? = null
        var send_from_id: String? = null
        var send_from_uid: Any? = null
        var send_to_id: String? = null
        var send_to_uid: Any? = null
        var status: String? = null
        var subject: String? = null

        class ExtraBean {
            var catid: String? = null
            var headimg: String? = null
            var id: String? = null
            var nickname: String? = null
            var title: String? = null
        }
    }
}
