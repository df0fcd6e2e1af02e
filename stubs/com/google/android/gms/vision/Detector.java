// Stand-in for the Mobile Vision API (com.google.android.gms:play-services-vision, not served):
// com.google.android.gms.vision.Detector: finds items in a Frame; receiveFrame hands what it
// finds to the Processor set on it.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void receiveFrame(Frame frame) {
        Processor<T> p = processor;
        // Without a processor the frame is dropped here, while the library's receiveFrame throws
        // IllegalStateException.
        if (p == null) return;
        p.receiveDetections(new Detections<>(detect(frame), frame.getMetadata(), isOperational()));
    }

    public void release() {
        Processor<T> p = processor;
        processor = null;
        if (p != null) p.release();
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;
        private final Frame.Metadata metadata;
        private final boolean operational;

        public Detections(SparseArray<T> items, Frame.Metadata metadata, boolean operational) {
            this.items = items;
            this.metadata = metadata;
            this.operational = operational;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }

        public Frame.Metadata getFrameMetadata() {
            return metadata;
        }

        public boolean detectorIsOperational() {
            return operational;
        }
    }
}
