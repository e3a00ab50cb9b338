/*
 * Carries the full List<CateChildBean> type so Gson can parse child-category JSON.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import com.jaltalor.jinantimes.model.CateChildBean
import com.google.gson.reflect.TypeToken

class ChildListTypeToken : TypeToken<List<CateChildBean>>() {
}
