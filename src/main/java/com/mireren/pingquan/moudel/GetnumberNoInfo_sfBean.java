package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * Reply of GetnumberNoInfo_sf: the talent page's banners, channel types, countries, top members
 * and first-level channels (each with its second-level channels), all in the first data entry.
 */
public class GetnumberNoInfo_sfBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private List<Advert_Position> Advert_Position;
        private List<ChanneType> ChanneType;
        private List<Country> Country;
        private List<Member> Member;
        private List<GetChanneOnelList> GetChanneOnelList;

        public List<Advert_Position> getAdvert_Position() {
            return Advert_Position;
        }

        public List<ChanneType> getChanneType() {
            return ChanneType;
        }

        public List<Country> getCountry() {
            return Country;
        }

        public List<Member> getMember() {
            return Member;
        }

        public List<GetChanneOnelList> getGetChanneOnelList() {
            return GetChanneOnelList;
        }
    }

    public static class Advert_Position {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }

    public static class ChanneType {
        private int ID;
        private String Channel_Name;
        private String Channel_icon;
        private int Type;

        public int getID() {
            return ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public int getType() {
            return Type;
        }
    }

    public static class Country {
        private int ID;
        private String PicUrl;

        public int getID() {
            return ID;
        }

        public String getPicUrl() {
            return PicUrl;
        }
    }

    public static class Member {
        private int ID;
        private String headimgurl;
        private String nickname;
        private String Channel_Name;
        private int Is_Friends;

        public int getID() {
            return ID;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public int getIs_Friends() {
            return Is_Friends;
        }

        public void setIs_Friends(int is_Friends) {
            Is_Friends = is_Friends;
        }
    }

    public static class GetChanneOnelList {
        private int ID;
        private String Channel_Name;
        private List<ChannelTwo> ChannelTwo;

        public int getID() {
            return ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public List<ChannelTwo> getChannelTwo() {
            return ChannelTwo;
        }
    }

    public static class ChannelTwo {
        private int ID;
        private String Channel_Name;

        public int getID() {
            return ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }
    }
}
