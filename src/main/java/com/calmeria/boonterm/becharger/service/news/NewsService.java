/*
 * Declares one Retrofit GET that fetches the news feed, sending appName as a query parameter.
 */
package com.calmeria.boonterm.becharger.service.news;

import app.news.response.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsService {
    @GET("news/newFeed")
    Call<NewsResponse> getNewsFeed(@Query("appName") String appName);
}
