package de.IxdaRo.CoinsAPI.c;

import java.util.concurrent.Callable;

public class SimplePieChart extends CustomChart {

    private final Callable<String> dataSupplier;

    /**
     * @param chartId        unique identifier of your chart.
     * @param dataSupplier   data supplier of the chart.
     */
    public SimplePieChart(String chartId, Callable<String> dataSupplier) {
        super(chartId);
        this.dataSupplier = dataSupplier;
    }

    @Override
    protected RawJson getChartData() throws Exception {
        String value = dataSupplier.call();
        // An empty string skips the chart just like null, so an empty value is never sent.
        if (value == null || value.isEmpty()) {
            // Null = skip the chart
            return null;
        }
        return new JsonBuilder()
                .appendField("value", value)
                .build();
    }
}
