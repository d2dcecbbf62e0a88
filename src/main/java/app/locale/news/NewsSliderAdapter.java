/*
 * Supplies news banner slides to an auto image slider. addNews appends models and refreshes the
 * slider. Each bound slide loads its model's getFileUrl image with Glide, and tapping it starts
 * NewsDetail with that model as a Parcelable extra. newsList is static, so all instances share one
 * list, and each constructor call replaces it with an empty list.
 */
package app.locale.news;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.home.promotion.NewsDetail;
import com.calmeria.boonterm.becharger.service.news.bean.NewsModel;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class NewsSliderAdapter extends SliderViewAdapter<NewsSliderAdapter.NewsViewHolder> {

    public Context context;
    public static ArrayList<NewsModel> newsList;

    public NewsSliderAdapter(Context context) {
        this.context = context;
        newsList = new ArrayList<>();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.image_slider_layout, null);
        return new NewsViewHolder(v);
    }

    public void addNews(ArrayList<NewsModel> newsList) {
        // this.newsList names the static field rather than the parameter, so the argument's items
        // are appended to the shared list and the slider is told to redraw.
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    public static ArrayList getNewsList() {
        return newsList;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder viewHolder, int position) {
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(NewsSliderAdapter.this), NewsDetail.class);
                // The cast is needed because getNewsList returns a raw ArrayList. The extra is
                // keyed by NewsModel's class name, so the receiving screen has to read it with
                // that same key.
                intent.putExtra(NewsModel.class.getName(), (Parcelable) getNewsList().get(position));
                getContext(NewsSliderAdapter.this).startActivity(intent);
            }
        });

        // The placeholder drawable is shown until the image at getFileUrl has loaded into
        // bannerImage.
        Glide
                .with(context)
                .load(newsList.get(position).getFileUrl())
                .placeholder(R.drawable.bg_bewallet_empty)
                .into(viewHolder.bannerImage);

    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    public static Context getContext(NewsSliderAdapter newsSliderAdapter) {
        return newsSliderAdapter.context;
    }

    public class NewsViewHolder extends SliderViewAdapter.ViewHolder {
        public ImageView bannerImage;
        public View rootView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.image_banner);
            this.rootView = itemView;
        }
    }


}
