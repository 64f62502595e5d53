/*
 * Models the news-list response: code and msg sit beside a DataBean whose newsList holds the
 * entries. Each entry is Parcelable and writes and reads its five fields in one fixed order, so
 * the list can travel inside a Bundle and be rebuilt on the other side.
 */
package com.jalmetec.dongfeng.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 新闻列表: code and msg beside data.
 */
public class NewsBean {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private List<NewsListBean> newsList;

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        /**
         * Parcelable, because the home pager hands the list to each NewsReuseFragment through its
         * arguments Bundle.
         */
        public static class NewsListBean implements Parcelable {

            /**
             * Milliseconds since the epoch.
             */
            private long time;
            private String author;
            private int newsId;
            private String title;
            private String imageUrl;

            /**
             * Reads the fields in exactly the order writeToParcel writes them: long, string, int,
             * string, string. Changing either order without the other scrambles every unparcelled
             * entry.
             */
            protected NewsListBean(Parcel in) {
                time = in.readLong();
                author = in.readString();
                newsId = in.readInt();
                title = in.readString();
                imageUrl = in.readString();
            }

            /**
             * Parcelable needs this to rebuild entries from a Bundle. newArray only allocates the
             * array, and createFromParcel fills each entry through the protected constructor.
             */
            public static final Creator<NewsListBean> CREATOR = new Creator<NewsListBean>() {
                @Override
                public NewsListBean createFromParcel(Parcel in) {
                    return new NewsListBean(in);
                }

                @Override
                public NewsListBean[] newArray(int size) {
                    return new NewsListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // No field holds a file descriptor, so no special contents flag is reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order must match the Parcel constructor above, one write per read.
                dest.writeLong(time);
                dest.writeString(author);
                dest.writeInt(newsId);
                dest.writeString(title);
                dest.writeString(imageUrl);
            }

            public long getTime() {
                return time;
            }

            public String getAuthor() {
                return author;
            }

            public int getNewsId() {
                return newsId;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
