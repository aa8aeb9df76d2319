/*
 * Builds the data for an advanced pie chart. The supplier's map is read on each call and turned
 * into a "values" object in which each key maps to a one-element integer array. A null or empty
 * map gives null, so the chart is skipped. Example: {"Coins": 5} becomes {"values":{"Coins":[5]}}.
 */
package de.IxdaRo.CoinsAPI.c;

import java.util.Map;
import java.util.concurrent.Callable;

public class AdvancedPieChart extends CustomChart {

    private final Callable<Map<String, Integer>> dataSupplier;

    /**
     * @param chartId        unique identifier of your chart.
     * @param dataSupplier   data supplier of the chart.
     */
    public AdvancedPieChart(String chartId, Callable<Map<String, Integer>> dataSupplier) {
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
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            valuesBuilder.appendField(entry.getKey(), new int[] { entry.getValue() });
        }
        return new JsonBuilder()
                .appendField("values", valuesBuilder.build())
                .build();
    }
}
