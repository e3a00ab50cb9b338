/*
 * Sends network requests through the base model's subscribe, each tagged with an int so the
 * listening fragment can tell replies apart. Groups use 3001, one group's members 3002 and types
 * 3003; ranking requests use the page number itself as the tag.
 */
package com.jaltalor.jinantimes.fragment.horn

import android.text.TextUtils

import com.jaltalor.framwork.base.BaseModel

import java.util.HashMap

class HornModel : BaseModel() {


    fun loadGroups() {

        subscribe(3001, null, apiService.getMediaGroupList())
    }

    fun loadGroupHorns(groupId: String?) {

        // A null or empty groupId sends no request at all, so no callback follows.
        if (!TextUtils.isEmpty(groupId))


            subscribe(3002, null, apiService.getAllMedias(groupId))
    }

    fun requestUrl(url: String, page: Int, param: HashMap<String, String>) {

        subscribe(page, null, apiService.getDaKaRankUrl(url, param))
    }

    fun getMoveInTypes() {
        subscribe(3003, null, apiService.getMediaTypes())
    }
}
