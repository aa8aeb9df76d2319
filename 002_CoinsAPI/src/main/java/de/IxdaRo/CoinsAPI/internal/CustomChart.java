/*
 * Base for charts that wrap subclass data with their id. getData returns {"chartId": id, "data":
 * ...}, or null when getChartData returns null or throws anything. The throwable goes to the
 * consumer only if logErrors is set.
 */
package de.IxdaRo.CoinsAPI.internal;

import java.util.function.BiConsumer;

public abstract class CustomChart {
private final String chartId;

protected CustomChart(String chartId) {
	if (chartId == null) {
		throw new IllegalArgumentException("chartId must not be null");
	} else {
		this.chartId = chartId;
	}
}

public JsonObject getData(BiConsumer consumer, boolean logErrors) {
	JsonObjectBuilder builder = new JsonObjectBuilder();
	builder.appendField("chartId", this.chartId);

	try {
		JsonObject data = this.getChartData();
		if (data == null) {
			return null;
		}

		builder.appendField("data", data);
	} catch (Throwable e) {
		if (logErrors) {
			consumer.accept("Failed to get data for custom chart with id " + this.chartId, e);
		}

		return null;
	}

	return builder.build();
}

protected abstract JsonObject getChartData() throws Exception;
}
