/*
 * Turns a map of names to int arrays, taken from the Callable, into {"values": {...}} and drops
 * entries whose array is empty.
 */
package de.IxdaRo.CoinsAPI.internal;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Callable;

public class MultiValueMapChart extends CustomChart {
private final Callable valueProvider;

public MultiValueMapChart(String chartId, Callable valueProvider) {
	super(chartId);
	this.valueProvider = valueProvider;
}

@Override
protected JsonObject getChartData() throws Exception {
	JsonObjectBuilder builder = new JsonObjectBuilder();
	Map map = (Map)this.valueProvider.call();
	if (map != null && !map.isEmpty()) {
		boolean allSkipped = true;
		Iterator iterator = map.entrySet().iterator();

		while(iterator.hasNext()) {
			Entry entry = (Entry)iterator.next();
			// Example: {x=[1, 2], y=[]} keeps only x, while a map of only empty arrays, a null map
			// or an empty map yields null. A null array value throws NullPointerException, which
			// getData turns into null.
			if (((int[])entry.getValue()).length != 0) {
				allSkipped = false;
				builder.appendField((String)entry.getKey(), (int[])entry.getValue());
			}
		}

		if (allSkipped) {
			return null;
		} else {
			return (new JsonObjectBuilder()).appendField("values", builder.build()).build();
		}
	} else {
		return null;
	}
}
}
