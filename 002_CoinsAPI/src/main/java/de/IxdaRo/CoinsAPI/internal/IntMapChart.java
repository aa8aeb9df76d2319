/*
 * Turns a map of names to Integer counts, taken from the Callable, into {"values": {...}} and
 * drops zero counts.
 */
package de.IxdaRo.CoinsAPI.internal;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Callable;

public class IntMapChart extends CustomChart {
private final Callable valueProvider;

public IntMapChart(String chartId, Callable valueProvider) {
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
			// Example: {a=3, b=0} keeps only a=3, while {b=0} alone, a null map or an empty map
			// yields null. A non-Integer value throws ClassCastException, which getData turns into
			// null.
			if (((Integer)entry.getValue()).intValue() != 0) {
				allSkipped = false;
				builder.appendField((String)entry.getKey(), ((Integer)entry.getValue()).intValue());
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
