/*
 * Holds an income total; getSum turns a missing value into zero.
 */
package com.elremex.pickmelive.TabModule.manager.mvp.model.entity;

public class SumBean {
   private Double sum;

   public double getSum() {
      return sum == null?0:sum;
   }

   public void setSum(Double sum) {
      this.sum = sum;
   }
}
