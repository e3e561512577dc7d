package storagewidget;

/**
 * Marks a widget that the clock tick refreshes.
 */
public interface StorageWidget {
}
