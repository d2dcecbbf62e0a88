/*
 * Shows one news item passed in the launch Intent: its title, its body text rendered from HTML and
 * its picture loaded by Glide. The toolbar's back icon finishes the activity. If the Intent
 * carries no item, the activity closes at once.
 */
package com.calmeria.boonterm.becharger.main.home.promotion;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.news.bean.NewsModel;

/**
 * One news item of the home banner (NewsSliderAdapter opens it with the NewsModel under its class
 * name): its picture, title and text (newsData, which may be HTML). Back closes it.
 */
public class NewsDetail extends AppCompatActivity {

    public NewsModel news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_orange);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Read under NewsModel's class name, so the sender must put the item under that same key.
        news = getIntent().getParcelableExtra(NewsModel.class.getName());
        // With no item there is nothing to show, and the view setup below would dereference null.
        if (news == null) {
            finish();
            return;
        }

        TextView title = findViewById(R.id.text_news_title);
        TextView detail = findViewById(R.id.text_news_detail);
        ImageView image = findViewById(R.id.image_news);

        title.setText(news.getTitle());
        // A null or empty body becomes empty text and is not parsed as HTML.
        detail.setText(TextUtils.isEmpty(news.getNewsData()) ? "" : Html.fromHtml(news.getNewsData()));
        // The placeholder drawable stays in the view while the picture downloads.
        Glide.with(this)
                .load(news.getFileUrl())
                .placeholder(R.drawable.bg_bewallet_empty)
                .into(image);
    }
}
