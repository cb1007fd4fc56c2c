/*
 * Video material record: ids, playback URLs, cover and poster images, a type string, and duration,
 * width, height and size held in the non-static inner MetaData class.
 */
package com.selrelor.tv.bean;

public class Material {

    public String id;
    
    public String fileId;
    
    public class Url {
        public String hls;
        public String download;
    }
    
    public Url url;

    /**
     * 视频封面
     */
    public String cover;

    /**
     * 通用封面（16:9比例）
     */
    public String poster;

    /**
     * 视频类型
     */
    public String type;

    public class MetaData {
        public int duration;
        public int width;
        public int height;
        public int size;
    }

    public MetaData metaData;
    
}
