/*
 * Holds a response made of an errorCode and six lists, data2 through data7, whose element types
 * are nested classes. Data2, Data3Bean, Data4, Data5 and Data6 each declare the same thirteen
 * String fields with matching accessors, yet they are distinct types, so a record of one cannot go
 * into another's list without copying each field. Data7Bean has its own field set and is the only
 * type here with int fields. Data2, Data4, Data5 and Data6 are non-static inner classes tied to an
 * outer TailTotalBean, while Data3Bean and Data7Bean are static. Every accessor stores or returns
 * the reference as given, with no checks.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class TailTotalBean {

	 /**
	  * Nothing in this class reads errorCode, so the lists are kept whatever its value, and
	  * interpreting it is up to the caller.
	  */
	 private String errorCode;

	 /**
	  * All six lists start null, not empty, so a caller that iterates one of them before its
	  * setter runs gets a NullPointerException and must check for null first.
	  */
	 private List<Data2> data2;

	 private List<Data3Bean> data3;

	 private List<Data4> data4;

	 private List<Data5> data5;

	 private List<Data6> data6;

	 private List<Data7Bean> data7;

	 public List<Data2> getData2() {
		 return data2;
	 }

	 /**
	  * Each setter keeps the caller's own list rather than a copy, so later changes to that list
	  * are visible through the matching getter.
	  */
	 public void setData2(List<Data2> data2) {
		 this.data2 = data2;
	 }

	 public String getErrorCode() {
		 return errorCode;
	 }

	 public void setErrorCode(String errorCode) {
		 this.errorCode = errorCode;
	 }

	 public List<Data3Bean> getData3() {
		 return data3;
	 }

	 public void setData3(List<Data3Bean> data3) {
		 this.data3 = data3;
	 }

	 public List<Data4> getData4() {
		 return data4;
	 }

	 public void setData4(List<Data4> data4) {
		 this.data4 = data4;
	 }

	 public List<Data5> getData5() {
		 return data5;
	 }

	 public void setData5(List<Data5> data5) {
		 this.data5 = data5;
	 }

	 public List<Data6> getData6() {
		 return data6;
	 }

	 public void setData6(List<Data6> data6) {
		 this.data6 = data6;
	 }

	 public List<Data7Bean> getData7() {
		 return data7;
	 }

	 public void setData7(List<Data7Bean> data7) {
		 this.data7 = data7;
	 }

	 /**
	  * Being non-static, Data6 is created as outerBean.new Data6() and holds a hidden reference to
	  * that outer bean. It has only the implicit constructor, so every field begins null.
	  */
	 public class Data6 {

	 private String ID;
	 private String int_type;
	 /**
	  * Java accepts these Unicode letters as identifiers, so the fields and accessors built on
	  * them, such as get排序, are ordinary members that callers must spell exactly.
	  */
	 private String 排序;
	 private String 商品名称;
	 private String 商品主图;
	 private String 一句话描述;
	 /**
	  * These are Strings like every field here, so no numeric format is enforced. Comparing two of
	  * them as text orders "10" before "9", so parse them first.
	  */
	 private String 销售价;
	 private String 市场价;
	 /**
	  * int_sell and int_hist hold text as well, and Integer.parseInt on them throws
	  * NumberFormatException when the text is empty or not a whole number.
	  */
	 private String int_sell;
	 private String int_hist;
	 private String SN;
	 private String RecordCount;
	 private String PageCount;

	 public void setID(String ID) {
	 this.ID = ID;
	 }
	 public String getID() {
	 return ID;
	 }

	 public void setInt_type(String int_type) {
	 this.int_type = int_type;
	 }
	 public String getInt_type() {
	 return int_type;
	 }

	 public void set排序(String 排序) {
	 // The space after "this." is legal because Java allows whitespace between the dot and the
	 // member name, so this assigns the field exactly as this.排序 = 排序 would.
	 this. 排序 = 排序;
	 }
	 public String get排序() {
	 return 排序;
	 }

	 public void set商品名称(String 商品名称) {
	 this. 商品名称 = 商品名称;
	 }
	 public String get商品名称() {
	 return 商品名称;
	 }

	 public void set商品主图(String 商品主图) {
	 this. 商品主图 = 商品主图;
	 }
	 public String get商品主图() {
	 return 商品主图;
	 }

	 public void set一句话描述(String 一句话描述) {
	 this. 一句话描述 = 一句话描述;
	 }
	 public String get一句话描述() {
	 return 一句话描述;
	 }

	 public void set销售价(String 销售价) {
	 this. 销售价 = 销售价;
	 }
	 public String get销售价() {
	 return 销售价;
	 }

	 public void set市场价(String 市场价) {
	 this. 市场价 = 市场价;
	 }
	 public String get市场价() {
	 return 市场价;
	 }

	 public void setInt_sell(String int_sell) {
	 this.int_sell = int_sell;
	 }
	 public String getInt_sell() {
	 return int_sell;
	 }

	 public void setInt_hist(String int_hist) {
	 this.int_hist = int_hist;
	 }
	 public String getInt_hist() {
	 return int_hist;
	 }

	 public void setSN(String SN) {
	 this.SN = SN;
	 }
	 public String getSN() {
	 return SN;
	 }

	 public void setRecordCount(String RecordCount) {
	 this.RecordCount = RecordCount;
	 }
	 public String getRecordCount() {
	 return RecordCount;
	 }

	 public void setPageCount(String PageCount) {
	 this.PageCount = PageCount;
	 }
	 public String getPageCount() {
	 return PageCount;
	 }

	 }

	 /**
	  * Being static, Data7Bean can be created as new TailTotalBean.Data7Bean() without an outer
	  * instance. Its fields differ from the thirteen shared by the other nested types.
	  */
	 public static class Data7Bean {

	 /**
	  * Account_ID and user_Group_ID are primitive ints, so an unset value reads as 0 rather than
	  * null. Through the getter, a caller cannot tell a value that was never set from a real 0.
	  */
	 private int Account_ID;
	 private int user_Group_ID;
	 private String Coupon_ID;
	 private String int_type;
	 private String CouponName;
	 /**
	  * Valid_begindate and Valid_enddate are plain Strings. Nothing here parses them or checks
	  * that the first comes before the second.
	  */
	 private String Valid_begindate;
	 private String Valid_enddate;
	 private String CouponPic;
	 private String CouponInstructions;
	 private String CouponRemark;
	 /**
	  * CouponMoney and CouponSaleMoney have no numeric check, so text such as "12.50" is kept
	  * exactly as given. Any sum or comparison must parse them first.
	  */
	 private String CouponMoney;
	 private String CouponSaleMoney;
	 /**
	  * bit_state and int_orderID are text too, and nothing in this class limits which values they
	  * may hold.
	  */
	 private String bit_state;
	 private String int_orderID;

	 public int getAccount_ID() {
	 return Account_ID;
	 }

	 public void setAccount_ID(int Account_ID) {
	 this.Account_ID = Account_ID;
	 }

	 public int getUser_Group_ID() {
	 return user_Group_ID;
	 }

	 public void setUser_Group_ID(int user_Group_ID) {
	 this.user_Group_ID = user_Group_ID;
	 }

	 public String getCoupon_ID() {
	 return Coupon_ID;
	 }

	 public void setCoupon_ID(String Coupon_ID) {
	 this.Coupon_ID = Coupon_ID;
	 }

	 public String getInt_type() {
	 return int_type;
	 }

	 public void setInt_type(String int_type) {
	 this.int_type = int_type;
	 }

	 public String getCouponName() {
	 return CouponName;
	 }

	 public void setCouponName(String CouponName) {
	 this.CouponName = CouponName;
	 }

	 public String getValid_begindate() {
	 return Valid_begindate;
	 }

	 public void setValid_begindate(String Valid_begindate) {
	 this.Valid_begindate = Valid_begindate;
	 }

	 public String getValid_enddate() {
	 return Valid_enddate;
	 }

	 public void setValid_enddate(String Valid_enddate) {
	 this.Valid_enddate = Valid_enddate;
	 }

	 public String getCouponPic() {
	 return CouponPic;
	 }

	 public void setCouponPic(String CouponPic) {
	 this.CouponPic = CouponPic;
	 }

	 public String getCouponInstructions() {
	 return CouponInstructions;
	 }

	 public void setCouponInstructions(String CouponInstructions) {
	 this.CouponInstructions = CouponInstructions;
	 }

	 public String getCouponRemark() {
	 return CouponRemark;
	 }

	 public void setCouponRemark(String CouponRemark) {
	 this.CouponRemark = CouponRemark;
	 }

	 public String getCouponMoney() {
	 return CouponMoney;
	 }

	 public void setCouponMoney(String CouponMoney) {
	 this.CouponMoney = CouponMoney;
	 }

	 public String getCouponSaleMoney() {
	 return CouponSaleMoney;
	 }

	 public void setCouponSaleMoney(String CouponSaleMoney) {
	 this.CouponSaleMoney = CouponSaleMoney;
	 }

	 public String getBit_state() {
	 return bit_state;
	 }

	 public void setBit_state(String bit_state) {
	 this.bit_state = bit_state;
	 }

	 public String getInt_orderID() {
	 return int_orderID;
	 }

	 public void setInt_orderID(String int_orderID) {
	 this.int_orderID = int_orderID;
	 }

	 }

	 /**
	  * Data3Bean has the same thirteen fields as Data2, Data4, Data5 and Data6. Because it is
	  * static, it can be created as new TailTotalBean.Data3Bean() with no outer bean.
	  */
	 public static class Data3Bean {

	 private String ID;
	 private String int_type;
	 private String 排序;
	 private String 商品名称;
	 private String 商品主图;
	 private String 一句话描述;
	 private String 销售价;
	 private String 市场价;
	 private String int_sell;
	 private String int_hist;
	 /**
	  * SN, RecordCount and PageCount sit on each record, so every entry in a list carries its own
	  * copy. Nothing here keeps them equal across entries.
	  */
	 private String SN;
	 private String RecordCount;
	 private String PageCount;

		 public String getID() {
			 return ID;
		 }

		 public void setID(String ID) {
			 this.ID = ID;
		 }

		 public String getInt_type() {
		 return int_type;
	 }

	 public void setInt_type(String int_type) {
	 this.int_type = int_type;
	 }

	 public String get排序() {
	 return 排序;
	 }

	 public void set排序(String 排序) {
	 this. 排序 = 排序;
	 }

	 public String get商品名称() {
	 return 商品名称;
	 }

	 public void set商品名称(String 商品名称) {
	 this. 商品名称 = 商品名称;
	 }

	 public String get商品主图() {
	 return 商品主图;
	 }

	 public void set商品主图(String 商品主图) {
	 this. 商品主图 = 商品主图;
	 }

	 public String get一句话描述() {
	 return 一句话描述;
	 }

	 public void set一句话描述(String 一句话描述) {
	 this. 一句话描述 = 一句话描述;
	 }

	 public String get销售价() {
	 return 销售价;
	 }

	 public void set销售价(String 销售价) {
	 this. 销售价 = 销售价;
	 }

	 public String get市场价() {
	 return 市场价;
	 }

	 public void set市场价(String 市场价) {
	 this. 市场价 = 市场价;
	 }

	 public String getInt_sell() {
	 return int_sell;
	 }

	 public void setInt_sell(String int_sell) {
	 this.int_sell = int_sell;
	 }

	 public String getInt_hist() {
	 return int_hist;
	 }

	 public void setInt_hist(String int_hist) {
	 this.int_hist = int_hist;
	 }

	 public String getSN() {
	 return SN;
	 }

	 public void setSN(String SN) {
	 this.SN = SN;
	 }

	 public String getRecordCount() {
	 return RecordCount;
	 }

	 public void setRecordCount(String RecordCount) {
	 this.RecordCount = RecordCount;
	 }

	 public String getPageCount() {
	 return PageCount;
	 }

	 public void setPageCount(String PageCount) {
	 this.PageCount = PageCount;
	 }

	 }

	 /**
	  * Data5 matches Data2 field for field, but they are separate types. Moving a record between
	  * data5 and data2 means reading each getter of one and calling the matching setter of the
	  * other.
	  */
	 public class Data5 {

	 private String ID;
	 private String int_type;
	 private String 排序;
	 private String 商品名称;
	 private String 商品主图;
	 private String 一句话描述;
	 private String 销售价;
	 private String 市场价;
	 private String int_sell;
	 private String int_hist;
	 private String SN;
	 private String RecordCount;
	 private String PageCount;

	 public void setID(String ID) {
	 this.ID = ID;
	 }
	 public String getID() {
	 return ID;
	 }

	 public void setInt_type(String int_type) {
	 this.int_type = int_type;
	 }
	 public String getInt_type() {
	 return int_type;
	 }

	 public void set排序(String 排序) {
	 this. 排序 = 排序;
	 }
	 public String get排序() {
	 return 排序;
	 }

	 public void set商品名称(String 商品名称) {
	 this. 商品名称 = 商品名称;
	 }
	 public String get商品名称() {
	 return 商品名称;
	 }

	 public void set商品主图(String 商品主图) {
	 this. 商品主图 = 商品主图;
	 }
	 public String get商品主图() {
	 return 商品主图;
	 }

	 public void set一句话描述(String 一句话描述) {
	 this. 一句话描述 = 一句话描述;
	 }
	 public String get一句话描述() {
	 return 一句话描述;
	 }

	 public void set销售价(String 销售价) {
	 this. 销售价 = 销售价;
	 }
	 public String get销售价() {
	 return 销售价;
	 }

	 public void set市场价(String 市场价) {
	 this. 市场价 = 市场价;
	 }
	 public String get市场价() {
	 return 市场价;
	 }

	 public void setInt_sell(String int_sell) {
	 this.int_sell = int_sell;
	 }
	 public String getInt_sell() {
	 return int_sell;
	 }

	 public void setInt_hist(String int_hist) {
	 this.int_hist = int_hist;
	 }
	 public String getInt_hist() {
	 return int_hist;
	 }

	 public void setSN(String SN) {
	 this.SN = SN;
	 }
	 public String getSN() {
	 return SN;
	 }

	 public void setRecordCount(String RecordCount) {
	 this.RecordCount = RecordCount;
	 }
	 public String getRecordCount() {
	 return RecordCount;
	 }

	 public void setPageCount(String PageCount) {
	 this.PageCount = PageCount;
	 }
	 public String getPageCount() {
	 return PageCount;
	 }

	 }

	 /**
	  * Data4 is another non-static class with the same field set. Editing one of these classes
	  * leaves the others unchanged, so a new field must be added to each type that needs it.
	  */
	 public class Data4 {

	 private String ID;
	 private String int_type;
	 private String 排序;
	 private String 商品名称;
	 private String 商品主图;
	 private String 一句话描述;
	 private String 销售价;
	 private String 市场价;
	 private String int_sell;
	 private String int_hist;
	 private String SN;
	 private String RecordCount;
	 private String PageCount;

	 public void setID(String ID) {
	 this.ID = ID;
	 }
	 public String getID() {
	 return ID;
	 }

	 public void setInt_type(String int_type) {
	 this.int_type = int_type;
	 }
	 public String getInt_type() {
	 return int_type;
	 }

	 public void set排序(String 排序) {
	 this. 排序 = 排序;
	 }
	 public String get排序() {
	 return 排序;
	 }

	 public void set商品名称(String 商品名称) {
	 this. 商品名称 = 商品名称;
	 }
	 public String get商品名称() {
	 return 商品名称;
	 }

	 public void set商品主图(String 商品主图) {
	 this. 商品主图 = 商品主图;
	 }
	 public String get商品主图() {
	 return 商品主图;
	 }

	 public void set一句话描述(String 一句话描述) {
	 this. 一句话描述 = 一句话描述;
	 }
	 public String get一句话描述() {
	 return 一句话描述;
	 }

	 public void set销售价(String 销售价) {
	 this. 销售价 = 销售价;
	 }
	 public String get销售价() {
	 return 销售价;
	 }

	 public void set市场价(String 市场价) {
	 this. 市场价 = 市场价;
	 }
	 public String get市场价() {
	 return 市场价;
	 }

	 public void setInt_sell(String int_sell) {
	 this.int_sell = int_sell;
	 }
	 public String getInt_sell() {
	 return int_sell;
	 }

	 public void setInt_hist(String int_hist) {
	 this.int_hist = int_hist;
	 }
	 public String getInt_hist() {
	 return int_hist;
	 }

	 public void setSN(String SN) {
	 this.SN = SN;
	 }
	 public String getSN() {
	 return SN;
	 }

	 public void setRecordCount(String RecordCount) {
	 this.RecordCount = RecordCount;
	 }
	 public String getRecordCount() {
	 return RecordCount;
	 }

	 public void setPageCount(String PageCount) {
	 this.PageCount = PageCount;
	 }
	 public String getPageCount() {
	 return PageCount;
	 }

	 }

	 /**
	  * Data2 is the element type of data2. As a non-static inner class, each instance keeps a
	  * reference to the TailTotalBean through which it was created.
	  */
	 public class Data2 {

	 private String ID;
	 private String int_type;
	 private String 排序;
	 private String 商品名称;
	 private String 商品主图;
	 private String 一句话描述;
	 private String 销售价;
	 private String 市场价;
	 private String int_sell;
	 private String int_hist;
	 private String SN;
	 private String RecordCount;
	 /**
	  * PageCount, like every field here, is stored as given and returned unchanged, so a missing
	  * value reads as null.
	  */
	 private String PageCount;

	 public void setID(String ID) {
	 this.ID = ID;
	 }
	 public String getID() {
	 return ID;
	 }

	 public void setInt_type(String int_type) {
	 this.int_type = int_type;
	 }
	 public String getInt_type() {
	 return int_type;
	 }

	 public void set排序(String 排序) {
	 this. 排序 = 排序;
	 }
	 public String get排序() {
	 return 排序;
	 }

	 public void set商品名称(String 商品名称) {
	 this. 商品名称 = 商品名称;
	 }
	 public String get商品名称() {
	 return 商品名称;
	 }

	 public void set商品主图(String 商品主图) {
	 this. 商品主图 = 商品主图;
	 }
	 public String get商品主图() {
	 return 商品主图;
	 }

	 public void set一句话描述(String 一句话描述) {
	 this. 一句话描述 = 一句话描述;
	 }
	 public String get一句话描述() {
	 return 一句话描述;
	 }

	 public void set销售价(String 销售价) {
	 this. 销售价 = 销售价;
	 }
	 public String get销售价() {
	 return 销售价;
	 }

	 public void set市场价(String 市场价) {
	 this. 市场价 = 市场价;
	 }
	 public String get市场价() {
	 return 市场价;
	 }

	 public void setInt_sell(String int_sell) {
	 this.int_sell = int_sell;
	 }
	 public String getInt_sell() {
	 return int_sell;
	 }

	 public void setInt_hist(String int_hist) {
	 this.int_hist = int_hist;
	 }
	 public String getInt_hist() {
	 return int_hist;
	 }

	 public void setSN(String SN) {
	 this.SN = SN;
	 }
	 public String getSN() {
	 return SN;
	 }

	 public void setRecordCount(String RecordCount) {
	 this.RecordCount = RecordCount;
	 }
	 public String getRecordCount() {
	 return RecordCount;
	 }

	 public void setPageCount(String PageCount) {
	 this.PageCount = PageCount;
	 }
	 public String getPageCount() {
	 return PageCount;
	 }

	 }
}
