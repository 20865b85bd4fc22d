/*
 * Holds an error code and a list of account records, each with state, remark, reject reason, site
 * details and paging counters; Lombok generates all accessors, and Data is a non-static inner
 * class, so it needs an outer instance to exist.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetManagerAccountsBean {

    private String errorCode;
    private List<Data> data;


    @Getter
    @Setter
    public class Data {

        private int ID;
        private int int_state;
        private String Remark;
        private String reject_Reason;
        private String pubDate;
        private int Account_ID;
        private int user_Group_ID;
        private String site_url;
        private String site_title;
        private String Slogan;
        private String site_Logo;
        private String site_backgroundpic;
        private int SN;
        private int RecordCount;
        private int PageCount;
    }
}
