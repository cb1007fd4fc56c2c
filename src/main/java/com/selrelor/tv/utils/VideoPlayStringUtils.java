/*
 * Static text and icon helpers for the video play screen. They map a crew function code to a role
 * label, pick the nickname shown when sharing, supply and recognize the comment hint text, and
 * choose an achievement level icon from a count. The two share-name methods run the same
 * three-step search over two crew types: one read through getters, the other through fields.
 */
package com.selrelor.tv.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.Crew;
import com.selrelor.tv.bean.netmodel.GameVideoPlayModel;

import java.util.List;

public class VideoPlayStringUtils {
    //通过code值获取角色的显示字符串
    public static String toGetCrewFuncString(int code){
        // Unknown codes return the empty string. Several codes share a label: 30 and 32 both give
        // actor, and 20 and 45 both give director. For example, 48 gives the photography label.
        String juesetr= "";
        // Logs every requested code at error level, including codes that match nothing.
        Log.e("toGetCrewFuncString",code+"");
        if(code==10){
            juesetr = "制作人";
        }else if(code==20){
            juesetr = "导演";
        }else if(code==30){
            juesetr = "演员";
        }
        else if(code==31){
            juesetr = "主角";
        }
        else if(code==32){
            juesetr = "演员";
        }
        else if(code==40){
            juesetr = "编剧";
        }else if(code==45){
            juesetr = "导演";
        }
        else if(code==50){
            juesetr = "后期";
        }
        else if(code==90){
            juesetr = "赞助内容";
        }else if(code==48)
        {
            juesetr = "摄影";
        }

        return juesetr;
    }
    //获取分享时显示的制作人名字
    public static String getShareRoleName(List<GameVideoPlayModel.DataEntity.CrewEntity> cluelist){
        //先去找制作人
        String sharenamess="";
        // The search runs in order: first the crew whose function code is 10, then the first whose
        // code is either of two given codes (both 10 here), and finally the first list entry's
        // nickname. A null or empty nickname falls through to the next step. An empty list reaches
        // get(0) and throws IndexOutOfBoundsException.
        sharenamess=getShareRoleNameFuncCode(10,cluelist);
        if(sharenamess==null||TextUtils.isEmpty(sharenamess)){
            sharenamess=getShareRoleNameFuncCode2(10,10,cluelist);
        }
        if(sharenamess==null||TextUtils.isEmpty(sharenamess)){
            sharenamess=cluelist.get(0).getNickname();
        }
        return sharenamess;
    }
    /**
     * Same search as getShareRoleName, over Crew beans read through their fields.
     */
    public static String getShareRoleName2(List<Crew> cluelist){
        //先去找制作人
        String sharenamess="";
        sharenamess=getShareRoleNameFuncCode2(10,cluelist);
        if(sharenamess==null||TextUtils.isEmpty(sharenamess)){
            sharenamess=getShareRoleNameFuncCode3(10,10,cluelist);
        }
        if(sharenamess==null||TextUtils.isEmpty(sharenamess)){
            sharenamess=cluelist.get(0).nickname;
        }
        return sharenamess;
    }
    private static String getShareRoleNameFuncCode(int code,List<GameVideoPlayModel.DataEntity.CrewEntity> cluelist){
        String sho="";
        // Returns the first match only. With no match it returns the empty string, which the
        // callers treat the same as null.
        for(int i=0;i<cluelist.size();i++){
            if(cluelist.get(i).getFuncCode()==code){
                sho=cluelist.get(i).getNickname();
                break;
            }
        }
        return sho;
    }
    private static String getShareRoleNameFuncCode2(int code,List<Crew> cluelist){
        String sho="";
        for(int i=0;i<cluelist.size();i++){
            if(cluelist.get(i).funcCode==code){
                sho=cluelist.get(i).nickname;
                break;
            }
        }
        return sho;
    }
    private static String getShareRoleNameFuncCode2(int code1,int code2,List<GameVideoPlayModel.DataEntity.CrewEntity> cluelist){
        String sho="";
        for(int i=0;i<cluelist.size();i++){
            if(cluelist.get(i).getFuncCode()==code1||cluelist.get(i).getFuncCode()==code2){
                sho=cluelist.get(i).getNickname();
                break;
            }
        }
        return sho;
    }
    private static String getShareRoleNameFuncCode3(int code1,int code2,List<Crew> cluelist){
        String sho="";
        for(int i=0;i<cluelist.size();i++){
            int cc=cluelist.get(i).funcCode;
            if(cc==code1||cc==code2){
                sho=cluelist.get(i).nickname;
                break;
            }
        }
        return sho;
    }
    //评论提示文字
    public static String toGetCommentString(){
        // isOrNotComment compares against this exact text, so the two must change together.
        return "有爱评论，鼓励制作人";
    }





    //判断是否为评论提示文字
    public static boolean isOrNotComment(String stepid){
        boolean ller=false;
        // stepid must be non-null, because equals is called on it rather than on the array entry.
        String[] leeraar=new String[]{"有爱评论，鼓励制作人"};
        for(int i=0;i<leeraar.length;i++){
            if(stepid.equals(leeraar[i])){
                ller=true;
                break;
            }
        }
        return ller;
    }
    //按数量选取等级图标
    public static int getVidePlayActiveNumresmap(int num,int type){
        // The starting icon depends on type, with 1 selecting icon_achieve. It survives only when
        // num is below 1, since the ranges below cover every num from 1 up. For example, num 50
        // falls in 46–78 and returns the platnum icon, while num 0 with type 1 returns
        // icon_achieve.
        int skajd=R.mipmap.icon_achieve_level_no;
        if(type==1){
            skajd=R.mipmap.icon_achieve;
        }
        if(num>=1&&num<=6){
            skajd=R.mipmap.icon_achieve_level_bronze;
        }else if(num>=7&&num<=21){
            skajd=R.mipmap.icon_achieve_level_silver;
        }else if(num>=22&&num<=45){
            skajd=R.mipmap.icon_achieve_level_gold;
        }else if(num>=46&&num<=78){
            skajd=R.mipmap.icon_achieve_level_platnum;
        }else if(num>=79&&num<=120){
            skajd=R.mipmap.icon_achieve_level_diamond;
        }else if(num>=121&&num<=190){
            skajd=R.mipmap.icon_achieve_level_starlight;
        }else if(num>=191){
            skajd=R.mipmap.icon_achieve_level_king;
        }
        return skajd;
    }
}
