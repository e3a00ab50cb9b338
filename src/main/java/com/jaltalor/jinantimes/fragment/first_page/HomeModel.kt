package com.jaltalor.jinantimes.fragment.first_page

import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.jinantimes.model.CateBean
import com.jaltalor.jinantimes.model.CateListCache
import com.jaltalor.jinantimes.model.CateListData
import com.jaltalor.jinantimes.model.CateListResponseModel
import com.jaltalor.jinantimes.utils.AppPrefs
import org.litepal.crud.DataSupport

/**
 * Requests of the news home and its child screens. Each answer reaches the screen tagged with
 * its request code: 2001 the stored channel list, 2002 the server's channel list, 2004 hot
 * keywords, 2005 the city's local channel, 2006 a special's sub channels, 2007 a news detail,
 * 2008 the weather, 2009 a topic, 2010 the topic's news; list pages use their page or the
 * screen's own code.
 */
class HomeModel : BaseModel() {

    /**
     * Shows the stored channel list first, when there is one, then asks the server what changed
     * since its version (all channels when nothing is stored).
     */
    fun loadCateList() {
        val cache = DataSupport.findAll(CateListCache::class.java, true).firstOrNull()
        var version = ""
        if (cache != null) {
            version = cache.version ?: ""
            responseLiveData.value = CateListResponseModel().apply {
                tag = 2001
                data = CateListData().apply {
                    this.version = cache.version
                    list = cache.list
                }
            }
        }
        subscribe(2002, null, apiService.getCateList(version))
    }

    fun updateCateVersion(version: String) {
        CateListCache().apply { this.version = version }.updateAll()
    }

    fun selectCate(cate: CateBean) {
        cate.select = 1
        cate.updateAll("catid = ?", cate.catid)
    }

    fun deselectCate(cate: CateBean) {
        cate.select = 0
        // A value set to its type's default is only written when named.
        cate.setToDefault("select")
        cate.updateAll("catid = ?", cate.catid)
    }

    /**
     * Stores each chosen channel's place in the given order.
     */
    fun saveCateOrder(cates: List<CateBean>) {
        cates.forEachIndexed { index, cate ->
            cate.index = index
            if (index == 0) cate.setToDefault("index")
            cate.updateAll("catid = ?", cate.catid)
        }
    }

    fun loadHotKeywordsSilently() {
        subscribe(2004, null, apiService.getHotKeyWords())
    }

    /**
     * The local channel of the located city, or of the channel's own name when none is stored.
     */
    fun loadCityNews(cate: CateBean?) {
        subscribe(2005, null, apiService.getLocalCatInfo(AppPrefs.getString2("local_city", cate?.catname ?: "济南")))
    }

    fun loadAreaInfo(catId: String?) {
        subscribe(2006, null, apiService.getSpecialSubCategory(catId ?: ""))
    }

    fun loadTopic(newsId: String?, catId: String?) {
        subscribe(2007, null, apiService.getDetailStatus(newsId ?: "", catId ?: ""))
    }

    fun loadWeather() {
        subscribe(2008, null, apiService.getWeather(AppPrefs.getString2("local_districtid", "370102")))
    }

    fun loadTopic(id: String?) {
        subscribe(2009, null, apiService.getSpecialInfo(id))
    }

    fun loadSpecialNews(id: String?, page: Int, pageSize: Int) {
        subscribe(2010, null, apiService.getCommentsByType(id ?: "", page, pageSize, null))
    }

    /**
     * A page of a news list; the code tells the screen which page answered. No list is kept
     * here, so a screen that may use a kept one gets the server's page as well.
     */
    fun loadNewsList(url: String, requestCode: Int, param: HashMap<String, String>, useCache: Boolean) {
        subscribe(requestCode, null, apiService.getNewsListHashUrl(url, param))
    }

    fun loadNewsPage(url: String, page: Int, params: HashMap<String, String>) {
        subscribe(page, null, apiService.getCommentListUrl(url, params))
    }
}
