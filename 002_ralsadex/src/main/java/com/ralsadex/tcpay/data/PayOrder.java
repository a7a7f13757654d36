/*
 * Holds the details of a payment order, each a String read and written through plain getters and
 * setters, plus a callback listener and a raw quick list. Nothing here checks or formats the
 * values, so the amount, signature and URLs are stored exactly as given.
 */
package com.ralsadex.tcpay.data;

import com.ralsadex.tcpay.listener.CPCallBackListener;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so serializing an order needs the set
 * CPCallBackListener and the quick list's elements to be serializable as well.
 */
public class PayOrder implements Serializable
{

  private String partnerId;
  private String orderId;
  private String productName;
  /**
   * Kept as a String, so no numeric range or format is enforced here.
   */
  private String amount;
  private String notifyUrl;
  private String signature;
  private String payType;
  private String returnUrl;
  private String extra;
  private CPCallBackListener callBackListener;
  /**
   * Raw List, so element types are unchecked until a reader casts them.
   */
  private List   quickList;
  public String getPartnerId()
  {
    return partnerId;
  }

  public void setCallBackListener(CPCallBackListener listener)
  {
	  this.callBackListener=listener;
  }
  public void setQuickList(List list)
  {
	  quickList=list;
  }
  public void setPartnerId(String partnerId)
  {
    this.partnerId = partnerId;
  }

  public String getOrderId()
  {
    return orderId;
  }

  public void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }

  public String getProductName()
  {
    return productName;
  }

  public void setProductName(String productName)
  {
    this.productName = productName;
  }

  public String getAmount()
  {
    return amount;
  }

  public void setAmount(String amount)
  {
    this.amount = amount;
  }

  public String getNotifyUrl()
  {
    return notifyUrl;
  }

  public void setNotifyUrl(String notifyUrl)
  {
    this.notifyUrl = notifyUrl;
  }

  public String getSignature()
  {
    return signature;
  }

  public void setSignature(String signature)
  {
    this.signature = signature;
  }

  public String getPayType()
  {
    return payType;
  }

  public void setPayType(String payType)
  {
    this.payType = payType;
  }

  public String getReturnUrl()
  {
    return returnUrl;
  }

  public void setReturnUrl(String returnUrl)
  {
    this.returnUrl = returnUrl;
  }

  public String getExtra()
  {
    return extra;
  }

  public void setExtra(String extra)
  {
    this.extra = extra;
  }
  
  public List getQuickList()
  {
	  return quickList;
  }
  public CPCallBackListener getCallBackListener()
  {
	  return callBackListener;
  }
  
  
}
