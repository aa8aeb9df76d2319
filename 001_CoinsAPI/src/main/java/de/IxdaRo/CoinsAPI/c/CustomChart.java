/*
 * Wraps a subclass's chart data in a JSON object with chartId and data fields. If getChartData
 * returns null or throws, buildRequest returns null. A failure is passed to the consumer only when
 * logFailures is set.
 */
package de.IxdaRo.CoinsAPI.c;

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

	public RawJson buildRequest(BiConsumer consumer, boolean logFailures) {
		JsonBuilder builder = new JsonBuilder();
		builder.appendField("chartId", this.chartId);

		try {
			RawJson data = this.getChartData();
			if (data == null) {
				return null;
			}

			builder.appendField("data", data);
		} catch (Throwable t) {
			if (logFailures) {
				consumer.accept("Failed to get data for custom chart with id " + this.chartId, t);
			}

			return null;
		}

		return builder.build();
	}

	protected abstract RawJson getChartData() throws Exception;
}
