/*
 * Holds an errorCode string and a single Data object, not a list as in the neighbouring holders,
 * with getters and setters and no other logic. Data mixes int, boolean, String and List<String>
 * fields. Until they are set, int fields read 0, bit_state reads false, and the rest read null.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ProModelPriceBean {
	
	private String errorCode;
	public void setErrorCode(String errorCode){
		this.errorCode = errorCode;
	}
	public String getErrorCode(){
		return this.errorCode;
	}
	
	/**
	 * getData returns null until setData is called, so callers must check it before reading any
	 * Data field.
	 */
	private Data data;
	public void setData(Data data){
		this.data = data;
	}
	public Data getData(){
		return this.data;
	}
	
	/**
	 * Non-static inner class, so each Data keeps a reference to an enclosing ProModelPriceBean and
	 * must be created as outer.new Data(). Neither class implements Serializable.
	 */
	public class Data {
		private int Account_ID;
		private boolean bit_state;
		private List<String> UnAttributeList;
		private int int_type;
		private String listmp;
		private int ID;
		private String 重量;
		/**
		 * 库存 is an int and can be compared numerically as it is, while 销售价, 市场价, 重量 and 体积 are
		 * Strings that need parsing first; for example, new BigDecimal("9.90").
		 */
		private int 库存;
		private String Model_Value;
		private String 描述;
		private String 单位;
		private String 商品主图;
		private int product_ID;
		private String 体积;
		private String 销售价;
		private String 市场价;
		public void set商品主图(String 商品主图){
			this.商品主图 = 商品主图;
		}
		public String get商品主图(){
			return this.商品主图;
		}
		
		/**
		 * The list is stored by reference, and getUnAttributeList returns it unchanged, or null if
		 * it was never set.
		 */
		public void setUnAttributeList(List<String> UnAttributeList){
			this.UnAttributeList = UnAttributeList;
		}
		public List<String> getUnAttributeList(){
			return this.UnAttributeList;
		}
		public void setListmp(String listmp){
			this.listmp = listmp;
		}
		public String getListmp(){
			return this.listmp;
		}
		public void setInt_type(int int_type){
			this.int_type = int_type;
		}
		public int getInt_type(){
			return this.int_type;
		}
		public void setAccount_ID(int Account_ID){
			this.Account_ID = Account_ID;
		}
		public int getAccount_ID(){
			return this.Account_ID;
		}
		public void setID(int ID){
			this.ID = ID;
		}
		public int getID(){
			return this.ID;
		}
		public void setProduct_ID(int product_ID){
			this.product_ID = product_ID;
		}
		public int getProduct_ID(){
			return this.product_ID;
		}
		public void setModel_Value(String Model_Value){
			this.Model_Value = Model_Value;
		}
		public String getModel_Value(){
			return this.Model_Value;
		}
		public void set销售价(String 销售价){
			this.销售价 = 销售价;
		}
		public String get销售价(){
			return this.销售价;
		}
		public void set市场价(String 市场价){
			this.市场价 = 市场价;
		}
		public String get市场价(){
			return this.市场价;
		}
		public void set库存(int 库存){
			this.库存 = 库存;
		}
		public int get库存(){
			return this.库存;
		}
		public void set重量(String 重量){
			this.重量 = 重量;
		}
		public String get重量(){
			return this.重量;
		}
		public void set体积(String 体积){
			this.体积 = 体积;
		}
		public String get体积(){
			return this.体积;
		}
		public void set单位(String 单位){
			this.单位 = 单位;
		}
		public String get单位(){
			return this.单位;
		}
		public void set描述(String 描述){
			this.描述 = 描述;
		}
		public String get描述(){
			return this.描述;
		}
		public void setBit_state(boolean bit_state){
			this.bit_state = bit_state;
		}
		/**
		 * This boolean accessor uses the get prefix, getBit_state, rather than is, so callers look
		 * for that name.
		 */
		public boolean getBit_state(){
			return this.bit_state;
		}
	}
}
