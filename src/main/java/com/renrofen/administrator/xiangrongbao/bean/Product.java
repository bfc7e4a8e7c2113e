/*
 * Describes one product by pairing int ids with display names for its cycle, field, investment
 * start and rate, plus product and accountant ids, with a getter and setter per field. Each id and
 * its name are stored separately, so nothing keeps a name in step with its id, and callers that
 * change one should set the other too. The int ids default to 0 and the names to null until set.
 */
package com.renrofen.administrator.xiangrongbao.bean;

public class Product extends BaseBean {

    private int productId;
    private String productName;
    /**
     * Paired with cycleName below; the same id-and-name pairing holds for filedId,
     * investmentstartId and rateId.
     */
    private int cycleId;
    private int filedId;
    private String cycleName;
    private String filedName;
    private int investmentstartId;
    private String investmentstartName;
    private int rateId;
    private String rateName;
    /**
     * An int id with no matching name field, which is 0 when unset.
     */
    private int accountantId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getCycleId() {
        return cycleId;
    }

    public void setCycleId(int cycleId) {
        this.cycleId = cycleId;
    }

    public int getFiledId() {
        return filedId;
    }

    public void setFiledId(int filedId) {
        this.filedId = filedId;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public String getFiledName() {
        return filedName;
    }

    public void setFiledName(String filedName) {
        this.filedName = filedName;
    }

    public int getInvestmentstartId() {
        return investmentstartId;
    }

    public void setInvestmentstartId(int investmentstartId) {
        this.investmentstartId = investmentstartId;
    }

    public String getInvestmentstartName() {
        return investmentstartName;
    }

    public void setInvestmentstartName(String investmentstartName) {
        this.investmentstartName = investmentstartName;
    }

    public int getRateId() {
        return rateId;
    }

    public void setRateId(int rateId) {
        this.rateId = rateId;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public int getAccountantId() {
        return accountantId;
    }

    public void setAccountantId(int accountantId) {
        this.accountantId = accountantId;
    }
}
