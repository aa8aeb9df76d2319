/*
 * Builds a "values" object from the supplier's map and leaves out entries whose value is 0. If the
 * map is null, empty or holds only zeros, null is returned so the chart is skipped. Example:
 * {"a":0,"b":2} becomes {"values":{"b":2}}, while {"a":0} yields null.
 */
package de.IxdaRo.CoinsAPI.c;

import java.util.Map;
import java.util.concurrent.Callable;

public class DrilldownPieChart extends CustomChart {

    private final Callable<Map<String, Integer>> dataSupplier;

    /**
     * @param chartId        unique identifier of your chart.
     * @param dataSupplier   data supplier of the chart.
     */
    public DrilldownPieChart(String chartId, Callable<Map<String, Integer>> dataSupplier) {
        super(chartId);
        this.dataSupplier = dataSupplier;
    }

    @Override
    protected RawJson getChartData() throws Exception {
        JsonBuilder valuesBuilder = new JsonBuilder();
        Map<String, Integer> map = dataSupplier.call();
        if (map == null || map.isEmpty()) {
            // Null = skip the chart
            return null;
        }
        boolean allSkipped = true;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            // The Integer is unboxed for this test, so a null value in the map throws
            // NullPointerException.
            if (entry.getValue() == 0) {
                continue; // Zero values are left out
            }
            allSkipped = false;
            valuesBuilder.appendField(entry.getKey(), (int) entry.getValue());
        }
        if (allSkipped) {
            return null;
        }
        return new JsonBuilder()
                .appendField("values", valuesBuilder.build())
                .build();
    }
}
