/*
 * Starts a form POST builder for the given url, adding a tag only when o is non-null, so requests
 * can later be cancelled by that tag.
 */
package com.jaltalor.jinantimes.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class PostRequestFactory {

    public static PostFormBuilder createPostBuilder(String url ,Object o){
        PostFormBuilder post;
        if (o == null){
            post = OkHttpUtils
                    .post()//
                    .url(url);
        }else {
            post = OkHttpUtils
                    .post()//
                    .url(url)
                    .tag(o);
        }
        return post;
    }
}
