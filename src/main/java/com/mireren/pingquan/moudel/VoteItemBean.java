package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * 投票选项
 */
public class VoteItemBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {

        private String ID;
        private String VoteName;
        /**
         * Set locally when the option is ticked; not part of the server reply.
         */
        private boolean select;

        public String getID() {
            return ID;
        }

        public String getVoteName() {
            return VoteName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
