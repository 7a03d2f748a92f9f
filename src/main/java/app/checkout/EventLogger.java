package app.checkout;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("CanBeFinal")
/**
 * EventLogger is a class used to queue and batch events to a specified end point.
 * EventLogger is meant to be used as a singleton, and an instance can be retrieved using
 * EventLogger.getInstance().
 */
public class EventLogger {

    public class FlushExecutor {
        public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        public final ConcurrentHashMap<Object, Future<?>> pendingFutures = new ConcurrentHashMap<>();

        public void submit(final Object key, final Runnable task, long delay, TimeUnit timeUnit) {
            final Future<?> future = pendingFutures.put(key, executor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        pendingFutures.remove(key);
                    }
                }
            }, delay, timeUnit));
            if (future != null) {
                future.cancel(true);
            }
        }
    }

    public final String url;
    public final Map<String,String> headers;
    public final int startDelayMs;
    public final long batchIntervalMs;
    public final boolean enabled;

    public Timer flushTimer;
    public TimerTask flushTask;
    public final FlushExecutor executor = new FlushExecutor();

    public static EventLogger instance;

    public final Queue<Object> pendingEvents;

    public final Map<String,String> meta;

    public EventLogger(EventLoggerBuilder builder) {
        // Receive configuration from the builder
        this.url = EventLoggerBuilder.getUrl(builder);
        String source = EventLoggerBuilder.getSource(builder);
        this.startDelayMs = EventLoggerBuilder.getStartDelayMs(builder);
        this.batchIntervalMs = EventLoggerBuilder.getBatchIntervalMs(builder);
        int maxQueueSize = EventLoggerBuilder.getMaxQueueSize(builder);
        boolean debug = EventLoggerBuilder.isDebug(builder);
        this.enabled = EventLoggerBuilder.isEnabled(builder);
        double threshold = EventLoggerBuilder.getThreshold(builder);
        int batchSize = EventLoggerBuilder.getBatchSize(builder);

        // Initialize the pending events queue
        this.pendingEvents = new LinkedList<>();
        this.headers = new HashMap<>();
        this.meta = new HashMap<>();

        startTimer();
    }

    /**
     * Retrieves the singleton instance of the EventLogger. This method uses lazy instantiation
     * to create the instance.
     *
     * @return the single instance of the EventLogger
     */
    public static EventLogger getInstance() {
        if (instance==null){
            EventLogger.EventLoggerBuilder evenLoggerBuilder = new EventLoggerBuilder();
            evenLoggerBuilder.setUrl(CheckoutState.getInstance().getLoggerUrl())
                    .setSource("init")
                    .setStartDelayMs(2000)
                    .setBatchIntervalMs(500)
                    .setMaxQueueSize(100)
                    .setDebug(false)
                    .setEnabled(false)
                    .setThreshold(500)
                    .setBatchSize(50);

            instance = evenLoggerBuilder.build();
        }
        return instance;
    }

    /**
     * Adds an HTTP header to be sent with every request made by this logger.
     *
     * @param name  the name of the header
     * @param value the value of the header
     */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Adds metadata to be sent with every request made by this logger.
     *
     * @param name  the name of the metadata
     * @param value the value of the metadata
     */
    public void addMeta(String name, String value) {
        meta.put(name, value);
    }

    // Enqueues a log event with the specified level, event name, and payload. The queue is only
    // touched under this logger's lock, which flush takes on the executor's thread too.
    public synchronized void enqueue(String level, String event, JSONObject payload) {
        long timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("level", level);
            jsonObject.put("event", event);
            jsonObject.put("timeStamp", timestamp);
            jsonObject.put("payload",payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pendingEvents.add(jsonObject);
    }

    /**
     * Logs an error call with the specified event name and payload.
     *
     * @param event   the name of the event
     * @param payload the JSON payload to be sent with the call
     */
    public void error(String event, JSONObject payload) {
        log("error", event, payload);
    }

    public void rescheduleFlush() {
        cancelTimer();
        executor.submit(Void.class, new Runnable() { // a fixed key, so a pending flush is replaced instead of running twice
            @Override
            public void run() {
                flush();
            }
        }, batchIntervalMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the URL of the logger endpoint.
     *
     * @return the URL
     */
    public String getUrl() {
        return url;
    }

    // Flushes the logger queue and submits batched payload to the server.
    public synchronized void flush() {
        Log.i("flushing", "");
        if (pendingEvents.size() > 0) {
            String loggerUrl = getUrl();
            JSONObject headers = new JSONObject(this.headers);
            JSONObject meta = new JSONObject(this.meta);
            JSONObject data = new JSONObject();
            JSONObject urlParameters = new JSONObject();
            JSONObject httpRequestParameters = new JSONObject();
            try {
                data.put("events",new JSONArray(pendingEvents.toString()));
                urlParameters.put("meta", meta);
                urlParameters.put("data", data);
                httpRequestParameters.put("url", loggerUrl);
                httpRequestParameters.put("urlParameters", urlParameters);
                httpRequestParameters.put("headers", headers);
                new HttpPostTask().execute(httpRequestParameters);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            pendingEvents.clear();
        }
        startTimer();
    }

    /**
     * Logs an informational call with the specified event name and payload.
     *
     * @param event   the name of the event
     * @param payload the JSON payload to be sent with the call
     */
    public void info(String event, JSONObject payload) {
        log("info", event, payload);
    }

    public void createFlushTask() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                rescheduleFlush();
            }

        };
        this.flushTask = timerTask;
    }

    public void cancelTimer() {
        this.flushTimer.cancel();
    }

    public void log(String level, String event, JSONObject payload) {
        // A disabled logger keeps nothing, so nothing is sent.
        if (enabled) {
            enqueue(level, event, payload);
        }
    }

    public void startTimer() {
        flushTimer = new Timer();
        createFlushTask();
        flushTimer.schedule(flushTask, this.startDelayMs);
    }

    /**
     * A builder class for constructing instances of the EventLogger with
     * configurable options.
     */
    public static class EventLoggerBuilder {
        public String url;
        public String source;
        public int startDelayMs;
        public long batchIntervalMs;
        public int maxQueueSize;
        public boolean debug;
        public boolean enabled;
        public double threshold;
        public int batchSize;


        private static String getUrl(EventLoggerBuilder eventLoggerBuilder) {
            return eventLoggerBuilder.url;
        }

        private static String getSource(EventLoggerBuilder eventLoggerBuilder) {
            return eventLoggerBuilder.source;
        }

        private static int getStartDelayMs(EventLoggerBuilder eventLoggerBuilder) {
            return eventLoggerBuilder.startDelayMs;
        }

        private static long getBatchIntervalMs(EventLoggerBuilder eventLoggerBuilder) {
            return eventLoggerBuilder.batchIntervalMs;
        }

        private static int getMaxQueueSize(EventLoggerBuilder eventLoggerBuilder) {
            return eventLoggerBuilder.maxQueueSize;
        }

        private static boolean isDebug(EventLoggerBuilder eventLoggerBuilder) {
            return eventLoggerBuilder.debug;
        }

        private static boolean isEnabled(EventLoggerBuilder eventLoggerBuilder) {
            return eventLoggerBuilder.enabled;
        }

        private static double getThreshold(EventLoggerBuilder eventLoggerBuilder) {
            return eventLoggerBuilder.threshold;
        }

        private static int getBatchSize(EventLoggerBuilder eventLoggerBuilder) {
            return eventLoggerBuilder.batchSize;
        }

        public EventLogger build() {
            return new EventLogger(this);
        }

        public EventLogger.EventLoggerBuilder setBatchIntervalMs(long batchIntervalMs) {
            this.batchIntervalMs = batchIntervalMs;
            return this;
        }

        public EventLogger.EventLoggerBuilder setStartDelayMs(int startDelayMs) {
            this.startDelayMs = startDelayMs;
            return this;
        }

        public EventLogger.EventLoggerBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public EventLogger.EventLoggerBuilder setThreshold(double threshold) {
            this.threshold = threshold;
            return this;
        }

        public EventLogger.EventLoggerBuilder setBatchSize(int batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        public EventLogger.EventLoggerBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public EventLogger.EventLoggerBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public EventLogger.EventLoggerBuilder setMaxQueueSize(int maxQueueSize) {
            this.maxQueueSize = maxQueueSize;
            return this;
        }

        public EventLogger.EventLoggerBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

    }

}
