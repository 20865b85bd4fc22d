/*
 * Holds a response made of an errorCode and a list of Data records, each of which carries its own
 * lists of CommentReply and Praises entries. Every value is kept as a String, including counts and
 * coordinates, so any arithmetic or comparison is left to the caller, who must parse first. No
 * setter checks, copies or converts its argument, and each getter returns the stored reference, or
 * null if the setter never ran. Data is a non-static inner class, so an instance exists only
 * through an enclosing TailShopCommentsBean. CommentReply and Praises are static and stand alone.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class TailShopCommentsBean {

	 /**
	  * errorCode is a plain String that nothing in this class reads, so data is stored whether or
	  * not it is set, and any meaning of a given value rests with the caller.
	  */
	 private String errorCode;

	 public void setErrorCode(String errorCode) {
	 this.errorCode = errorCode;
	 }
	 public String getErrorCode() {
	 return errorCode;
	 }

	 /**
	  * Starts null rather than empty, so iterating getData() before setData runs throws a
	  * NullPointerException. The setter keeps the caller's own list, so later changes to that list
	  * show through the getter.
	  */
	 private List<Data> data;

	 public void setData(List<Data> data) {
	 this.data = data;
	 }
	 public List<Data> getData() {
	 return data;
	 }

	 /**
	  * Because Data is non-static, code outside the bean creates one as outerBean.new Data(), and
	  * each instance keeps a hidden reference to that outer bean. It has only the implicit
	  * constructor, so all fields begin null and are filled by the setters.
	  */
	 public class Data implements Serializable{

	 private String ID;
	 private String Member_ID_Parent;
	 private String Member_ID;
	 private String CommentsContent;
	 private String Article_Comments_ID;
	 private String user_Group_ID;
	 private String Account_ID_admin;
	 private String Account_ID;

	 /**
	  * int_Praise and int_Score are Strings, so Integer.parseInt on them throws
	  * NumberFormatException when the text is empty or not a whole number.
	  */
	 private String int_Praise;
	 private String int_Score;
	 private String Image;
	 private String bit_del;
	 /**
	  * Longitude and Latitude are text with no range check, so a value such as "200" is stored
	  * exactly as given.
	  */
	 private String Longitude;
	 private String Latitude;
	 private String MachineVersion;
	 private String pubDate;
	 private String replyCount;
	 private String headimgurl;
	 private String RealName;
	 private String SN;
	 /**
	  * RecordCount and PageCount sit on every record rather than on the outer bean, so each Data
	  * carries its own copy. Nothing here keeps them equal across records.
	  */
	 private String RecordCount;
	 private String PageCount;

	 /**
	  * The field and its element type share the name CommentReply. Java resolves both because
	  * field and type names live in separate namespaces, so a reader must tell them apart by
	  * context; the same holds for Praises below.
	  */
	 private List<CommentReply> CommentReply;

	 private List<Praises> Praises;

	 public void setID(String ID) {
	 this.ID = ID;
	 }
	 public String getID() {
	 return ID;
	 }

	 public void setMember_ID_Parent(String Member_ID_Parent) {
	 this.Member_ID_Parent = Member_ID_Parent;
	 }
	 public String getMember_ID_Parent() {
	 return Member_ID_Parent;
	 }

	 public void setMember_ID(String Member_ID) {
	 this.Member_ID = Member_ID;
	 }
	 public String getMember_ID() {
	 return Member_ID;
	 }

	 public void setCommentsContent(String CommentsContent) {
	 this.CommentsContent = CommentsContent;
	 }
	 public String getCommentsContent() {
	 return CommentsContent;
	 }

	 public void setArticle_Comments_ID(String Article_Comments_ID) {
	 this.Article_Comments_ID = Article_Comments_ID;
	 }
	 public String getArticle_Comments_ID() {
	 return Article_Comments_ID;
	 }

	 public void setUser_Group_ID(String user_Group_ID) {
	 this.user_Group_ID = user_Group_ID;
	 }
	 public String getUser_Group_ID() {
	 return user_Group_ID;
	 }

	 public void setAccount_ID_admin(String Account_ID_admin) {
	 this.Account_ID_admin = Account_ID_admin;
	 }
	 public String getAccount_ID_admin() {
	 return Account_ID_admin;
	 }

	 public void setAccount_ID(String Account_ID) {
	 this.Account_ID = Account_ID;
	 }
	 public String getAccount_ID() {
	 return Account_ID;
	 }

	 public void setInt_Praise(String int_Praise) {
	 this.int_Praise = int_Praise;
	 }
	 public String getInt_Praise() {
	 return int_Praise;
	 }

	 public void setInt_Score(String int_Score) {
	 this.int_Score = int_Score;
	 }
	 public String getInt_Score() {
	 return int_Score;
	 }

	 public void setImage(String Image) {
	 this.Image = Image;
	 }
	 public String getImage() {
	 return Image;
	 }

	 public void setBit_del(String bit_del) {
	 this.bit_del = bit_del;
	 }
	 public String getBit_del() {
	 return bit_del;
	 }

	 public void setLongitude(String Longitude) {
	 this.Longitude = Longitude;
	 }
	 public String getLongitude() {
	 return Longitude;
	 }

	 public void setLatitude(String Latitude) {
	 this.Latitude = Latitude;
	 }
	 public String getLatitude() {
	 return Latitude;
	 }

	 public void setMachineVersion(String MachineVersion) {
	 this.MachineVersion = MachineVersion;
	 }
	 public String getMachineVersion() {
	 return MachineVersion;
	 }

	 public void setPubDate(String pubDate) {
	 this.pubDate = pubDate;
	 }
	 public String getPubDate() {
	 return pubDate;
	 }

	 public void setReplyCount(String replyCount) {
	 this.replyCount = replyCount;
	 }
	 public String getReplyCount() {
	 return replyCount;
	 }

	 public void setRealName(String RealName) {
	 this.RealName = RealName;
	 }
	 public String getRealName() {
	 return RealName;
	 }

	 public void setHeadimgurl(String headimgurl) {
	 this.headimgurl = headimgurl;
	 }
	 public String getHeadimgurl() {
	 return headimgurl;
	 }

	 /**
	  * Takes a List of the static CommentReply class, whose own CommentReply and Praises members
	  * are single Strings. In this model, replies therefore nest only one list deep under a Data.
	  */
	 public void setCommentReply(List<CommentReply> CommentReply) {
	 this.CommentReply = CommentReply;
	 }
	 public List<CommentReply> getCommentReply() {
	 return CommentReply;
	 }

	 public void setPraises(List<Praises> Praises) {
	 this.Praises = Praises;
	 }
	 public List<Praises> getPraises() {
	 return Praises;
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
	  * Repeats most of Data's fields and adds NickName and Mobile. Being static, it needs no outer
	  * bean to be created.
	  */
	 public static class CommentReply implements Serializable{

	 private String ID;
	 private String Member_ID_Parent;
	 private String Member_ID;
	 private String CommentsContent;
	 private String Article_Comments_ID;
	 private String user_Group_ID;
	 private String Account_ID_admin;
	 private String Account_ID;
	 private String int_Praise;
	 private String int_Score;
	 private String Image;
	 private String bit_del;
	 private String Longitude;
	 private String Latitude;
	 private String MachineVersion;
	 private String pubDate;
	 private String replyCount;
	 private String RealName;
	 private String NickName;
	 private String Mobile;
	 private String headimgurl;
	 /**
	  * Unlike in Data, CommentReply and Praises here are single Strings, so a nested list under a
	  * reply cannot be held in these fields.
	  */
	 private String CommentReply;
	 private String Praises;
	 private String SN;
	 private String RecordCount;
	 private String PageCount;

		 /**
		  * The only constructor fills 7 of the 26 fields. The other 19 stay null until their
		  * setters run. Because it is declared, there is no no-argument constructor. Example: new
		  * CommentReply("5","1","2","hi","9","A","B") gives getID() "5", getNickName() "B" and
		  * getMobile() null.
		  */
		 public CommentReply(String id, String member_ID_Parent, String member_ID, String commentsContent, String article_Comments_ID, String realName, String nickName) {
			 ID = id;
			 Member_ID_Parent = member_ID_Parent;
			 Member_ID = member_ID;
			 CommentsContent = commentsContent;
			 Article_Comments_ID = article_Comments_ID;
			 RealName = realName;
			 NickName = nickName;
		 }

		 public void setID(String ID) {
	 this.ID = ID;
	 }
	 public String getID() {
	 return ID;
	 }

	 public void setMember_ID_Parent(String Member_ID_Parent) {
	 this.Member_ID_Parent = Member_ID_Parent;
	 }
	 public String getMember_ID_Parent() {
	 return Member_ID_Parent;
	 }

	 public void setMember_ID(String Member_ID) {
	 this.Member_ID = Member_ID;
	 }
	 public String getMember_ID() {
	 return Member_ID;
	 }

	 public void setCommentsContent(String CommentsContent) {
	 this.CommentsContent = CommentsContent;
	 }
	 public String getCommentsContent() {
	 return CommentsContent;
	 }

	 public void setArticle_Comments_ID(String Article_Comments_ID) {
	 this.Article_Comments_ID = Article_Comments_ID;
	 }
	 public String getArticle_Comments_ID() {
	 return Article_Comments_ID;
	 }

	 public void setUser_Group_ID(String user_Group_ID) {
	 this.user_Group_ID = user_Group_ID;
	 }
	 public String getUser_Group_ID() {
	 return user_Group_ID;
	 }

	 public void setAccount_ID_admin(String Account_ID_admin) {
	 this.Account_ID_admin = Account_ID_admin;
	 }
	 public String getAccount_ID_admin() {
	 return Account_ID_admin;
	 }

	 public void setAccount_ID(String Account_ID) {
	 this.Account_ID = Account_ID;
	 }
	 public String getAccount_ID() {
	 return Account_ID;
	 }

	 public void setInt_Praise(String int_Praise) {
	 this.int_Praise = int_Praise;
	 }
	 public String getInt_Praise() {
	 return int_Praise;
	 }

	 public void setInt_Score(String int_Score) {
	 this.int_Score = int_Score;
	 }
	 public String getInt_Score() {
	 return int_Score;
	 }

	 public void setImage(String Image) {
	 this.Image = Image;
	 }
	 public String getImage() {
	 return Image;
	 }

	 public void setBit_del(String bit_del) {
	 this.bit_del = bit_del;
	 }
	 public String getBit_del() {
	 return bit_del;
	 }

	 public void setLongitude(String Longitude) {
	 this.Longitude = Longitude;
	 }
	 public String getLongitude() {
	 return Longitude;
	 }

	 public void setLatitude(String Latitude) {
	 this.Latitude = Latitude;
	 }
	 public String getLatitude() {
	 return Latitude;
	 }

	 public void setMachineVersion(String MachineVersion) {
	 this.MachineVersion = MachineVersion;
	 }
	 public String getMachineVersion() {
	 return MachineVersion;
	 }

	 public void setPubDate(String pubDate) {
	 this.pubDate = pubDate;
	 }
	 public String getPubDate() {
	 return pubDate;
	 }

	 public void setReplyCount(String replyCount) {
	 this.replyCount = replyCount;
	 }
	 public String getReplyCount() {
	 return replyCount;
	 }

	 public void setRealName(String RealName) {
	 this.RealName = RealName;
	 }
	 public String getRealName() {
	 return RealName;
	 }

	 public void setNickName(String NickName) {
	 this.NickName = NickName;
	 }
	 public String getNickName() {
	 return NickName;
	 }

	 public void setMobile(String Mobile) {
	 this.Mobile = Mobile;
	 }
	 public String getMobile() {
	 return Mobile;
	 }

	 public void setHeadimgurl(String headimgurl) {
	 this.headimgurl = headimgurl;
	 }
	 public String getHeadimgurl() {
	 return headimgurl;
	 }

	 public void setCommentReply(String CommentReply) {
	 this.CommentReply = CommentReply;
	 }
	 public String getCommentReply() {
	 return CommentReply;
	 }

	 public void setPraises(String Praises) {
	 this.Praises = Praises;
	 }
	 public String getPraises() {
	 return Praises;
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
	  * Holds just a member id and a name. Like CommentReply, it declares only an argument
	  * constructor, so there is no empty form to create and fill later.
	  */
	 public static class Praises implements Serializable{

		 private String Member_ID;
		 private String RealName;

		 /**
		  * The second parameter is called name but is stored in RealName. After new Praises("7",
		  * "A"), getMember_ID() returns "7" and getRealName() returns "A".
		  */
		 public  Praises(String member_ID,String name) {
			 Member_ID = member_ID;
			 RealName= name;
		 }

		 public void setMember_ID(String Member_ID) {
			 this.Member_ID = Member_ID;
		 }

		 public String getMember_ID() {
			 return Member_ID;
		 }

		 public void setRealName(String RealName) {
			 this.RealName = RealName;
		 }

		 public String getRealName() {
			 return RealName;
		 }

	 }

	
}
