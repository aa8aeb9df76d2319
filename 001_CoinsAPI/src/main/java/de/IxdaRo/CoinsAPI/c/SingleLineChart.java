package de.IxdaRo.CoinsAPI.c;

import java.util.concurrent.Callable;

public class SingleLineChart extends CustomChart {

    private final Callable<Integer> dataSupplier;

    /**
     * @param chartId        unique identifier of your chart.
     * @param dataSupplier   data supplier of the chart.
     */
    public SingleLineChart(String chartId, Callable<Integer> dataSupplier) {
        super(chartId);
        this.dataSupplier = dataSupplier;
    }

    @Override
    protected RawJson getChartData() throws Exception {
        int value = dataSupplier.call();
        // Zero counts as no data. The chart is skipped rather than sending 0. A null from the
        // supplier fails during unboxing on the line above.
        if (value == 0) {
            // Null = skip the chart
            return null;
        }
        return new JsonBuilder()
                .appendField("value", value)
                .build();
    }
}
