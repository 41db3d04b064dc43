/*
 * Formats pie chart values for MPAndroidChart. Plain values get one decimal place and a trailing "
 * %". Slice labels use NumUtil.accuracy against the stored total when the attached chart shows
 * percentage values; otherwise they use the same one-decimal pattern without the sign.
 */
package com.elremex.pickmelive.util;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.elremex.pickmelive.BaseApplication;

import java.text.DecimalFormat;

public class MyPercentFormatter extends ValueFormatter {

  private PieChart pieChart;
  /**
   * Stays 0 unless the two-argument constructor is used.
   */
  private float allNum;
    public DecimalFormat mFormat;

  private String TAG = getClass().getSimpleName();

  public MyPercentFormatter() {
    // The pattern keeps one decimal and groups thousands, so 1234.56 prints as "1,234.6".
    mFormat = new DecimalFormat("###,###,##0.0");
  }

  public MyPercentFormatter(PieChart pieChart) {
    this();
    this.pieChart = pieChart;
  }

  public MyPercentFormatter(float allNum, PieChart pieChart) {
    this();
    this.pieChart = pieChart;
    this.allNum = allNum;
  }

    @Override
  public String getFormattedValue(float value) {
    // For example, 12.34 gives "12.3 %".
    return mFormat.format(value) + " %";
  }

  @Override
  public String getPieLabel(float value, PieEntry pieEntry) {
    // Logs the raw value and the entry as JSON for every label drawn.
    LogUtils.i(TAG, value + "");
    LogUtils.i(TAG,BaseApplication.gson.toJson(pieEntry));
    if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
      return NumUtil.accuracy(pieEntry.getValue(),allNum, 2);
    } else {
      return mFormat.format(value);
    }
  }
}
