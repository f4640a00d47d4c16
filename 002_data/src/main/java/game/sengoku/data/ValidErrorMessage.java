package game.sengoku.data;

/**
 * 整合性チェックのエラーメッセージ
 */
public class ValidErrorMessage {
}
