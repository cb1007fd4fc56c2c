/*
 * One notification item with title, description, trailer flag, cover and creation time. Its
 * material's url and metaData fields are typed by the sibling inner classes UrlBean and
 * MetaDataBean, not by classes nested inside MaterialBean.
 */
package com.selrelor.tv.bean;

public class NotificationCenterDataBean {

    public int id;
    public String title;
    public String description;
    public String isTrailer;
    public String cover;
    public MaterialBean material;
    public long createdAt;

    public class MaterialBean {

        public String type;
        public String fileId;
        public String poster;
        public UrlBean url;
        public MetaDataBean metaData;
        public String id;
    }

    public class UrlBean {

        public String download;
        public String hls;
    }

    public class MetaDataBean {

        public int duration;

    }
}
