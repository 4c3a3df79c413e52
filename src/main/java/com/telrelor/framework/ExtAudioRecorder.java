package com.telrelor.framework;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a WAV file: 16-bit PCM, mono. The calls follow MediaRecorder's:
 * setOutputFile, prepare, start, stop, release, and reset to record again.
 */
public class ExtAudioRecorder {
	/**
	 * The header derives its rates from these: 22050 * 1 * 16 / 8 = 44100 bytes per second, and 2
	 * bytes per sample frame.
	 */
	private static final int SAMPLE_RATE = 22050;
	private static final short CHANNELS = 1;
	private static final short BITS = 16;
	/**
	 * The fixed WAV header length; audio bytes start right after it.
	 */
	private static final int HEADER_SIZE = 44;

	private String outputFile;
	private AudioRecord audioRecord;
	private RandomAccessFile file;
	private byte[] buffer;
	private int payloadSize;
	private Thread thread;
	private volatile boolean recording;

	/**
	 * Only uncompressed recording (WAV) is made; the game asks for nothing else.
	 */
	public static ExtAudioRecorder getInstanse(boolean uncompressed) {
		return new ExtAudioRecorder();
	}

	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	/**
	 * Opens the microphone and the output file, and writes the WAV header.
	 */
	public void prepare() {
		// Each read fills at most this many bytes, the smallest buffer the platform allows for
		// this format.
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		buffer = new byte[bufferSize];
		payloadSize = 0;
		try {
			file = new RandomAccessFile(outputFile, "rw");
			// Truncates any older recording at this path, so none of its bytes can linger past the
			// new data.
			file.setLength(0);
			// Written now with a payload of 0 to reserve the 44 bytes; stop() rewrites it with the
			// real sizes.
			writeHeader();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void start() {
		audioRecord.startRecording();
		recording = true;
		thread = new Thread(new Runnable() {
			public void run() {
				while (recording) {
					int read = audioRecord.read(buffer, 0, buffer.length);
					if (read > 0) {
						try {
							file.write(buffer, 0, read);
							// Only this thread writes payloadSize while recording. stop() reads it
							// only after join(), which makes these writes visible.
							payloadSize += read;
						} catch (IOException e) {
							// A write error ends the loop; stop() still writes a header for the
							// bytes already written.
							recording = false;
						}
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * Ends the recording and writes the final sizes into the header.
	 */
	public void stop() {
		recording = false;
		try {
			// Waiting for the reader first means no audio arrives after the sizes are fixed, and
			// only one thread touches the file.
			thread.join();
			audioRecord.stop();
			writeHeader();
			file.close();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void release() {
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}

	/**
	 * Makes the recorder ready for a new setOutputFile and prepare.
	 */
	public void reset() {
		release();
		outputFile = null;
		file = null;
		thread = null;
	}

	private void writeHeader() throws IOException {
		file.seek(0);
		file.writeBytes("RIFF");
		// The RIFF size excludes its first 8 bytes: 36 header bytes plus the payload, so 1000
		// audio bytes give 1036.
		file.writeInt(Integer.reverseBytes(36 + payloadSize));
		file.writeBytes("WAVEfmt ");
		file.writeInt(Integer.reverseBytes(16));
		file.writeShort(Short.reverseBytes((short) 1));
		file.writeShort(Short.reverseBytes(CHANNELS));
		file.writeInt(Integer.reverseBytes(SAMPLE_RATE));
		file.writeInt(Integer.reverseBytes(SAMPLE_RATE * CHANNELS * BITS / 8));
		file.writeShort(Short.reverseBytes((short) (CHANNELS * BITS / 8)));
		file.writeShort(Short.reverseBytes(BITS));
		file.writeBytes("data");
		file.writeInt(Integer.reverseBytes(payloadSize));
		// Returns to the end of the data, so that after prepare() the first samples land at byte
		// 44.
		file.seek(HEADER_SIZE + payloadSize);
	}
}
